import java.util.Hashtable;

/**
 * A Hashtable keyed by int.
 */
public class IntHashtable extends Hashtable {

    public Object put(int key, Object value) {
	// Boxing the key lets int and Integer keys reach the same entries.
	return put(new Integer(key), value);
    }

    public Object get(int key) {
	return get(new Integer(key));
    }
}
