import java.io.IOException;

public class Resource {
    /**
     * Attribute bits as they sit in the high byte of a reference entry.
     */
    final static int SYS_HEAP = 0x40;
    final static int PURGEABLE = 0x20;
    final static int LOCKED = 0x10;
    final static int PROTECTED = 0x08;
    final static int PRE_LOAD = 0x04;
    final static int CHANGED = 0x02;
    ResourceFork parent;
    StructuredData sdata;  // resource data
    protected int ID;                // ID for resource
    protected int type;              // type for resource as an int
    protected String name;           // name for resource
    protected int attributes;
    /**
     * Setters only stage values here; the getters keep returning the old ones until write
     * succeeds.
     */
    protected int newID;             // TODO revisit
    protected int newType;           
    protected String newName;        
    protected int newAttributes;

    public StructuredData getData() {
	return sdata;
    }

    /** reads the data into memory, so that it no longer depends on the fork's file */
    public void load() throws IOException {
	// Rewinds so the whole resource is read; afterwards sdata is a byte array of its own.
	sdata.setPosition(0);
	sdata = new StructuredByteArray(sdata.readBytes(sdata.length()));
    }

    /** stores the values that were set in the fork's map */
    public void write() throws IOException {
	// The fork finds the entry by the old type and ID, so the fields change only after the map is
	// written. If writing throws, the old values stay.
	parent.writeResource(this);
	ID = newID;
	type = newType;
	name = newName;
	attributes = newAttributes;
    }

    public int getID() {
	return ID;
    }

    public void setID(int newID) {
	// TODO - all these bars really need validating
	this.newID = newID;
    }

    public int getType() {
	return type;
    }

    public String getTypeString() {
	return DataUtils.fromType32(type);
    }

    public void setType(int newType) {
	this.newType = newType;
    }

    public String getName() {
	return name;
    }

    public void setName(String newName) { 
	this.newName = newName;
    }

    public long getSize() 
	throws IOException {
	return sdata.length();
    }

    public int getAttributes() {
	return attributes;
    }

    public void setAttributes(int newAttributes) {
	this.newAttributes = newAttributes;
    }

    public Resource(ResourceFork parent,
		    StructuredData sdata,
		    int ID,
		    int type,
		    String name,
		    int attributes) {
	this.parent = parent;
	this.sdata = sdata;
	this.ID = ID;
	this.type = type;
	this.name = name;
	this.attributes = attributes;
	// Staged values start equal to the current ones, so write with no setter called keeps every
	// field as it was.
	newID = ID;
	newType = type;
	newName = name;
	newAttributes = attributes;
    }
}
