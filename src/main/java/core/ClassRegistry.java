package core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ClassRegistry{
    private final Map keyMap;
    private final Map classToKey;
    private final Map classToId;

    public ClassRegistry(){
        keyMap = new HashMap();
        classToKey = new IdentityHashMap();
        classToId = new IdentityHashMap();
    }

    public Uid findKey(Class clazz){
        return (Uid) classToKey.computeIfAbsent(clazz, 
         (Function<Class, Uid>) key -> {
             for(Map.Entry entry : (Set<Map.Entry>) keyMap.entrySet()){
                 Map.Entry candidate;
                 PacketRegistry registry;
                 if((registry = (PacketRegistry) (candidate = entry).getValue()).supports(clazz)){
                     return (Uid) candidate.getKey();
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
                 return (long) key.getValue() << 32 | ((Integer) registry.getId(type)).intValue();
             }
             return null;
         })) == null){
            return -1L;
        }
        return id;
    }

    public NetworkPacket create(long l){
        Uid uid = new Uid((int) (l >> 32));
        PacketRegistry registry;
        if((registry = (PacketRegistry) keyMap.get(uid)) != null){
            return (NetworkPacket) registry.create((int) l);
        }
        return null;
    }

    public void register(Uid uid, PacketRegistry registry){
        if(keyMap.containsKey(uid)){
            throw new IllegalStateException("The UID is already registered!");
        }
        if(registry == null){
            throw new NullPointerException("registry is null!");
        }
        keyMap.put(uid, registry);
    }
}
