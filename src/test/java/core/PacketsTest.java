/*
 * Tests packet traffic between a server-side PacketContext and a client-side PacketTask that are
 * wired straight into each other in memory. The server's sender records each message in toClient
 * and hands it at once to client.receive, and the client's sender passes its messages to
 * server.receive with the fixed player. Both sides share one ClassRegistry, where Uid 1 holds a
 * PacketRegistry of four packet classes, so an id means the same class on each side. Further tests
 * cover the payload Registry and its buffer round trip, side checks in handlers through dynamic
 * proxies, failed id lookups, and revision merging of string maps.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_742;

class PacketsTest {
	/**
	 * Shared by both sides; the constructor registers Uid 1 here, and a second registration under
	 * Uid 1 throws IllegalStateException, as the id test checks.
	 */
	final ClassRegistry packets = new ClassRegistry();
	/**
	 * The client side fills clientMaps through StateTarget when replies arrive, while the server
	 * reads serverMaps to answer a CounterMapPacket.
	 */
	final Map<CounterKey, StringMapRegistry> clientMaps = new HashMap<>(), serverMaps = new HashMap<>();
	final TpsManager serverTps = new TpsManager();
	final List<CustomPayloadPacket> toClient = new ArrayList<>();
	/**
	 * The 7 matches the number given to class_742 and PlayerVisibilityPacket in the visibility
	 * test.
	 */
	final class_3222 player = new class_3222(7);
	/**
	 * server and client point at each other, so their lambdas read these fields at call time;
	 * client is still null while server is being built, which holds because nothing is sent during
	 * construction.
	 */
	PacketContext server;
	PacketTask client;

	PacketsTest() {
		packets.register(new Uid(1), new PacketRegistry(StatePacket.class, CounterMapPacket.class,
				PlayerVisibilityPacket.class, TpsResponse.class));
		// Each server-to-client message is logged first and then delivered, so toClient counts
		// exactly what the client received.
		server = new PacketContext(packets, (p, m) -> {
			toClient.add(m);
			client.receive(m);
		}, serverMaps, serverTps);
		client = new PacketTask(packets, m -> server.receive(player, m), new StateTarget(clientMaps));
	}

	/**
	 * One-entry map tagged with a revision, the unit that StringMapRegistry stores and compares.
	 */
	static TaggedStringMap map(int revision, String key, String value) {
		return new TaggedStringMap(revision, Map.of(key, value));
	}

	@Test
	void clientGetsNewerStatesAndServerTakesTpsResponse() {
		final CounterKey key = new CounterKey("names");
		// The server holds revisions 1 and 2 while the client holds only 1, so a single reply is
		// expected to bring the client up to revision 2.
		serverMaps.put(key, new StringMapRegistry());
		serverMaps.get(key).addEntry(map(1, "a", "1"));
		serverMaps.get(key).addEntry(map(2, "b", "2"));
		new StateTarget(clientMaps).setState(key, map(1, "a", "1"));
		client.send(new CounterMapPacket(clientMaps));
		assertEquals(1, toClient.size());
		assertEquals(2, clientMaps.get(key).getMaxRevision());
		// The entry stored under revision 2 holds only "b", the server's revision-2 map, not a
		// union with revision 1.
		assertEquals(Map.of("b", "2"), ((TaggedStringMap) clientMaps.get(key).getEntriesByKey().get(2)).getEntries());

		final CommandEvent event = new CommandEvent(client);
		assertTrue(event.isServerSide());
		// At permission level 2 the two replies leave the server rate formatted as "16"; at level
		// 1 the next reply must leave it there.
		player.permissionLevel = 2;
		event.reply(new TpsResponse(TpsAction.SLOWER, false));
		event.reply(new TpsResponse(TpsAction.FASTER, true));
		assertEquals("16", TpsManager.FORMAT.format(serverTps.currentTps));
		player.permissionLevel = 1;
		event.reply(new TpsResponse(TpsAction.FASTER, false));
		assertEquals("16", TpsManager.FORMAT.format(serverTps.currentTps), "only an operator changes the server's rate");
		// A CommandEvent built from null reports that it is not on the server side.
		assertFalse(new CommandEvent(null).isServerSide());
	}

	@Test
	void visibilityPacketHidesAndShowsPlayerOnClient() {
		final class_1937 world = new class_1937();
		final class_742 seen = new class_742(7);
		world.addEntity(seen);
		// The world holding entity 7 is put in place before sending, because the result is read
		// from that entity's visibility.
		class_310.method_1551().field_1687 = world;
		server.send(player, new PlayerVisibilityPacket(7, false));
		assertFalse(seen.isVisible());
		server.send(player, new PlayerVisibilityPacket(7, true));
		assertTrue(seen.isVisible());
	}

	@Test
	void registryGivesPayloadByStyleAndHonoursFlags() {
		final Registry registry = new Registry();
		registry.register(new Payload("blue", new Uid(5), new Range(0b01)));
		assertEquals("blue", registry.get(new Uid(5)).getName());
		assertTrue(registry.hasFlag(new Uid(5), new Range(0b01)));
		assertFalse(registry.hasFlag(new Uid(5), new Range(0b10)));
		assertTrue(registry.contains(new Uid(5)));
		// An unknown uid gives a payload named "Unknown" rather than null, while contains still
		// reports false.
		assertEquals("Unknown", registry.get(new Uid(6)).getName());
		assertFalse(registry.contains(new Uid(6)));
		assertSame(Defaults.DEFAULT, registry.get((Uid) Defaults.DEFAULT.getStyle()));

		final class_2540 buf = new class_2540();
		// Name, style and range all come back from the class_2540 buffer, with the 0b01 range read
		// back equal to Range(1).
		Payload.toBuffer(buf, registry.get(new Uid(5)));
		final Payload read = Payload.fromBuffer(buf);
		assertEquals(List.of("blue", new Uid(5), new Range(1)), List.of(read.getName(), read.getStyle(), read.getRange()));
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, List<Object> handled) {
		final InvocationHandler h = (p, m, a) -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, a) : handled.add(a[0]);
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
	}

	@Test
	void handlersTakeTheirSidesPacketsAndRefuseTheOthers() {
		final List<Object> handled = new ArrayList<>();
		final ClientPacket forClient = proxy(ClientPacket.class, handled);
		final ServerPacket forServer = proxy(ServerPacket.class, handled);
		final ClientHandler clientHandler = proxy(ClientHandler.class, handled);
		final ServerHandler serverHandler = proxy(ServerHandler.class, handled);
		// The cast to Packet selects the general handle overload, so the default dispatch runs
		// instead of a direct call to the side-specific method.
		clientHandler.handle((Packet) forClient);
		serverHandler.handle((Packet) forServer);
		assertEquals(2, handled.size());
		assertSame(forClient, handled.get(0));
		assertSame(forServer, handled.get(1));
		// Given the other side's packet, each handler throws UnsupportedOperationException and
		// records nothing more.
		assertThrows(UnsupportedOperationException.class, () -> clientHandler.handle((Packet) forServer));
		assertThrows(UnsupportedOperationException.class, () -> serverHandler.handle((Packet) forClient));
	}

	@Test
	void unknownIdsGiveNullAndDuplicateUidIsRefused() {
		// Neither long id, 2 shifted into the upper 32 bits or 1 there with 9 in the low bits,
		// maps to a registered class, so create gives null rather than throwing.
		assertNull(packets.create(2L << 32));
		assertNull(packets.create(1L << 32 | 9));
		// A class that was never registered has id -1.
		assertEquals(-1L, packets.getId(String.class));
		assertEquals(TpsResponse.class, packets.create(packets.getId(TpsResponse.class)).getClass());
		assertThrows(IllegalStateException.class, () -> packets.register(new Uid(1), new PacketRegistry()));
	}

	@Test
	void revisionMergeKeepsTheNewer() {
		final StringMapRegistry registry = new StringMapRegistry();
		// Adding revision 1 after revision 3 does not lower the maximum, and the second revision-3
		// map replaces the first, leaving "a" mapped to "new".
		registry.addEntry(map(3, "a", "old"));
		registry.addEntry(map(1, "b", "x"));
		registry.addEntry(map(3, "a", "new"));
		assertEquals(3, registry.getMaxRevision());
		assertEquals(Map.of("a", "new"), ((TaggedStringMap) registry.getEntriesByKey().get(3)).getEntries());
		// Merging keeps the higher revision, 2, and that map's value for the shared key.
		final TaggedStringMap merged = map(1, "a", "old").merge(map(2, "a", "new"));
		assertEquals(2, merged.getRevision());
		assertEquals("new", merged.getEntries().get("a"));
	}
}
