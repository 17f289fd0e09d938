/*
 * Reads one type's references from a resource map. Each reference holds an ID, a name offset, and
 * a word with the attributes and data offset; the names are then read from the name list. Lookups
 * by ID or by name scan in order and return the first match's index, or -1.
 */
import java.io.IOException;

class ResourceReferenceList {
    int referenceCount;
    int[] resourceID;     // resourceID
    int[] attributes;
    int[] dataOffset;     // TODO uint24
    String[] name;

    public void read(StructuredData sdata, 
		     int offset, 
		     int referenceCount, 
		     StructuredData nameData) 
	throws IOException {
	// Each reference takes 12 bytes: the ID, the name offset, the attribute-and-offset word, and
	// four skipped bytes.
	sdata.setPosition(offset);
	this.referenceCount = referenceCount;
        resourceID = new int[referenceCount];
        int[] nameOffset = new int[referenceCount];
	attributes = new int[referenceCount];
	dataOffset = new int[referenceCount];
	long l;
	for (int i = 0; i < referenceCount; i++) {
	    resourceID[i] = sdata.readInt16();
            nameOffset[i] = sdata.readInt16();
	    l = sdata.readUint32();
	    // high byte holds the attributes, low 24 bits the data offset
	    attributes[i] = (int)((l & 0xFF000000L) >> 24);
	    dataOffset[i] = (int)(l & 0x00FFFFFFL);
            sdata.skip(4);
	}
        name = new String[referenceCount];
        for (int i = 0; i < referenceCount; i++) {
            // A name offset of -1 marks an unnamed resource, whose name stays null.
            if (nameOffset[i] == -1) {
                name[i] = null;
            } else {
                name[i] = nameData.readPString(nameOffset[i]);
            }
        }
    }
    
    /** return index of entry with specified id, or -1 if not found */
    public int indexOfID(int id) {
	for (int i = 0; i < referenceCount; i++) {
	    if (resourceID[i] == id) {
		return i;
	    }
	}
	return -1;
    }

    /** return index of entry with specified name, or -1 if not found */
    public int indexOfName(String name) {
	// A null name matches nothing, so unnamed entries are never found here.
	if (name == null) {
	    return -1;
	}
        for (int i = 0; i < referenceCount; i++) {
	    // Calling equals on the argument keeps stored null names from throwing.
	    if (name.equals(this.name[i])) {
		return i; 
	    }
	}
	return -1;
    }

    public String toString() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("ResourceReferenceList");
	for (int i = 0; i < referenceCount; i++) {
	    buffer.append("      entry # " + i + "\n");
	    buffer.append("         ID = " + resourceID[i] + "\n");
	    buffer.append(" attributes = " + attributes[i] + "\n");
	    buffer.append("data offset = " + dataOffset[i] + "\n");
	}
	return buffer.toString();
    }

    public ResourceReferenceList(StructuredData data, 
				 int offset, 
				 int referenceCount,
				 StructuredData nameData) 
	throws IOException {
	read(data, offset, referenceCount, nameData);
    }
}
