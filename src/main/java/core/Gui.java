package core;

/** A client GUI object a NetworkHandler can be told about (NetworkHandler.onClientEvent). */
public interface Gui {
}
