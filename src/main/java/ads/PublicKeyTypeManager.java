/*
 * Abstract manager, typed by a key message and a public key message, that forwards the key class
 * and factories to KeyTypeManager.
 */
package ads;

public abstract class PublicKeyTypeManager<KeyProtoT extends ProtoMessage, PublicKeyProtoT extends ProtoMessage> extends KeyTypeManager {
    @SafeVarargs
    public PublicKeyTypeManager(Class keyClass, PrimitiveFactory... factories) {
        super(keyClass, factories);
    }
}
