/*
 * Maps packet classes to 64-bit ids and back, and wraps packets in payloads on one channel. Each
 * Uid passed to register owns a PacketRegistry. An id puts the Uid's value in the high 32 bits and
 * that registry's own id in the low 32 bits. encode goes through getId and decode through create,
 * so the same Uids and registries must be registered on both ends.
 */
package core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ClassRegistry{
    /** The channel the mod's packets travel on. */
    public static final class_2960 CHANNEL = new class_2960("core:packets");
    /**
     * Uid to PacketRegistry; findKey scans it in iteration order the first time a class is looked
     * up.
     */
    private final Map keyMap;
    private final Map classToKey;
    private final Map classToId;

    public ClassRegistry(){
        keyMap = new HashMap();
        // Identity maps cache per class object. A class that no registry supports is not cached,
        // because computeIfAbsent stores nothing when the function returns null.
        classToKey = new IdentityHashMap();
        classToId = new IdentityHashMap();
    }

    public Uid findKey(Class clazz){
        return (Uid) classToKey.computeIfAbsent(clazz, 
         (Function<Class, Uid>) key -> {
             for(Map.Entry entry : (Set<Map.Entry>) keyMap.entrySet()){
                 if(((PacketRegistry) entry.getValue()).supports(clazz)){
                     return (Uid) entry.getKey();
                 }
             }
             return null;
         });
    }

    public long getId(Class clazz){
        Long id;
        if((id = (Long) classToId.computeIfAbsent(clazz, 
         (Function<Class, Long>) type -> {
             Uid key;
             if((key = findKey(type)) != null){
                 PacketRegistry registry = (PacketRegistry) keyMap.get(key);
                 // E.g. Uid value 3 and local id 5 give (3 << 32) | 5 = 12884901893.
                 return (long) key.getValue() << 32 | registry.getId(type);
             }
             return null;
         })) == null){
            // -1 marks a class that no registered PacketRegistry supports.
            return -1L;
        }
        return id;
    }

    public NetworkPacket create(long id){
        // Splits the id again: the high 32 bits select the registry, and the int cast passes the
        // low 32 bits to it.
        Uid uid = new Uid((int) (id >> 32));
        PacketRegistry registry;
        if((registry = (PacketRegistry) keyMap.get(uid)) != null){
            return registry.create((int) id);
        }
        return null;
    }

    public void register(Uid uid, PacketRegistry registry){
        // The duplicate check runs before the null check. Ids already cached for classes stay as
        // they are after a later registration.
        if(keyMap.containsKey(uid)){
            throw new IllegalStateException("The UID is already registered!");
        }
        if(registry == null){
            throw new NullPointerException("registry is null!");
        }
        keyMap.put(uid, registry);
    }

    /** The packet written after its id into a payload on the mod's channel; an unregistered packet is refused. */
    public CustomPayloadPacket encode(NetworkPacket packet){
        long id = getId(packet.getClass());
        if(id == -1L){
            throw new IllegalArgumentException("Unregistered packet " + packet.getClass().getName());
        }
        class_2540 buf = new class_2540();
        // The id is written before the body, because decode reads it first to pick the packet
        // class.
        buf.writeLong(id);
        packet.write(buf);
        return new CustomPayloadPacket(){
            public class_2960 getChannelId(){
                return CHANNEL;
            }

            public class_2540 getPayload(){
                return buf;
            }
        };
    }

    /** The packet read back by its id, or null when it is on another channel or its id is unknown. */
    public NetworkPacket decode(CustomPayloadPacket message){
        NetworkPacket packet;
        // Short-circuit: the payload is read only when the channel matches. Reading the id
        // consumes eight bytes, which leaves just the body for packet.read.
        if(!CHANNEL.equals(message.getChannelId()) || (packet = create(message.getPayload().readLong())) == null){
            return null;
        }
        packet.read(message.getPayload());
        return packet;
    }
}
