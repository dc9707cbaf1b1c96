/*
 * Keeps Payloads in insertion order, looked up by Uid, and holds Defaults.DEFAULT after
 * construction and after every reset. get never returns null: an unknown Uid yields a fresh
 * Unknown payload with Range.NONE, and that payload is not stored.
 */
package core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Registry{
    private static final String UNKNOWN_NAME = "Unknown";
    /**
     * Initialised before the constructor body runs, so reset can clear it.
     */
    private Map entries = new LinkedHashMap();

    public Registry(){
        reset();
    }

    public Payload get(Uid uid){
        Payload payload;
        if((payload = (Payload) entries.get(uid)) == null){
            return new Payload(UNKNOWN_NAME, uid, Range.NONE);
        }
        return payload;
    }

    public Collection values(){
        // A read-only view that reflects later changes to the registry.
        return Collections.unmodifiableCollection(entries.values());
    }

    public void register(Payload payload){
        // Stored under getStyle(); a repeated key replaces the payload but keeps its original
        // position in the order.
        entries.put(payload.getStyle(), payload);
    }

    public boolean contains(Uid uid){
        return hasFlag(uid, Range.ANY);
    }

    public boolean hasFlag(Uid uid, Range range){
        return get(uid).getRange().covers(range);
    }

    public void reset(){
        entries.clear();
        register(Defaults.DEFAULT);
    }

    public void register(Payload[] records){
        for(int i = 0; i < records.length; i++){
            register(records[i]);
        }
    }

    public void register(List list){
        list.forEach((Consumer<Payload>) this::register);
    }
}
