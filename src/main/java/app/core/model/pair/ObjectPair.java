package app.core.model.pair;

/**
 * Instances of this class simply act as pair of values (key and direction).
 */
public final class ObjectPair implements Element{
    /**
     * Both fields are final, so a pair never changes.
     */
    public final Key      first;
    public final Direction orderdirection;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public ObjectPair(final Key key, final Direction direction){
        this.first = key;
        this.orderdirection = direction;
    }
}
