import java.io.IOException;

public class ResourceFork {
    /**
     * Writes go to data at offset plus a header position, while reads go through sdata, whose
     * position 0 is the fork's start.
     */
    protected StructuredData data;   // what the fork was opened on
    protected int offset;            // where the fork starts in data
    protected StructuredData sdata;
    protected ResourceMap resourceMap;
    long headerDataOffset;
    long headerDataLength;
    long headerMapOffset;
    long headerMapLength;

    /** get number of resource types in this fork */
    public int getTypeCount() {
	return resourceMap.typeList.typeCount;
    }

    /** get resource type at 0-offset index */
    public int getIndType(int index) {
	return resourceMap.typeList.resourceType[index];
    }

    /** get resource type string at 0-offset index */
    public String getIndTypeString(int index) {
	return DataUtils.fromType32(getIndType(index));
    }

    /** get resource count for specified type */
    public int getResourceCount(int type) {
	return resourceMap.typeList.getResourceCount(type);
    }

    /** retrieve resource of specified type and 0-offset index within type */
    public Resource getIndResource(int type, int index) 
	throws IOException {
	// index counts from 0 within the type's reference list.
	return grabResource(resourceMap.typeList.getReferenceList(type), 
			    type, 
			    index);
    }

    /** retrieve resource of specified type and ID */
    public Resource getResource(int type, int id) 
	throws IOException {
	ResourceReferenceList rrl = resourceMap.typeList.getReferenceList(type);
	// A missing type or ID yields null rather than an exception.
	int index = rrl == null ? -1 : rrl.indexOfID(id);
	if (index == -1) {
	    return null;
	} else {
	    return grabResource(rrl, type, index);
	}
    }

    /** retrieve resource of specfied type and name */
    public Resource getNamedResource(int type, String name) 
	throws IOException {
	ResourceReferenceList rrl = resourceMap.typeList.getReferenceList(type);
	int index = rrl == null ? -1 : rrl.indexOfName(name);
	if (index == -1) {
	    return null;
	} else {
	    return grabResource(rrl, type, index);
	}
    }

    private Resource grabResource(ResourceReferenceList rrl,
				  int type,
				  int index) 
	throws IOException {
	StructuredData rdata;
	// data
	int offset = (int)headerDataOffset + rrl.dataOffset[index];
	int length = (int)sdata.readUint32(offset);
	rdata = sdata.subset(offset+4, length);
	return new Resource(this, rdata, rrl.resourceID[index],
			    type, rrl.name[index], rrl.attributes[index]);
    }

    /** writes the map anew with the resource's new ID, name, type and attributes */
    void writeResource(Resource r)
	throws IOException {
	ResourceReferenceList rrl = resourceMap.typeList.getReferenceList(r.type);
	// Looks up the entry by the resource's old type and ID, so this must run before Resource
	// copies in its new values.
	int index = rrl.indexOfID(r.ID);
	rrl.resourceID[index] = r.newID;
	rrl.name[index] = r.newName;
	rrl.attributes[index] = r.newAttributes;
	byte[] map = resourceMap.toBytes(rrl, index, r.newType);
	// The map length is the fourth 32-bit field of the fork header, at byte 12.
	data.writeUint32(map.length, offset + 12);
	// The new map goes in at the old map offset.
	data.setPosition(offset + (int)headerMapOffset);
	data.writeBytes(map);
	headerMapLength = map.length;
	// Reread from what was written, so the in-memory map matches the fork.
	resourceMap = new ResourceMap(data, offset + (int)headerMapOffset, map.length);
    }

    public String toString() {
	return "ResourceHeader\n" +
	    "data offset = " + headerDataOffset + "\n" +
	    "data length = " + headerDataLength + "\n" +
	    " map offset = " + headerMapOffset + "\n" +
	    " map length = " + headerMapLength;
    }

    public ResourceFork(StructuredData sdata)
	throws IOException {
	// The whole data is taken as the fork, starting at 0.
	this(sdata, 0, sdata.length());
    }

    public ResourceFork(StructuredData sdata, int offset, int length) 
	throws IOException {
	this.data = sdata;
	this.offset = offset;
	this.sdata = sdata.subset(offset, length);
	// Header order: data offset, map offset, data length, map length.
	headerDataOffset = this.sdata.readUint32();
	headerMapOffset = this.sdata.readUint32();
	headerDataLength = this.sdata.readUint32();
	headerMapLength = this.sdata.readUint32();
        resourceMap = new ResourceMap(this.sdata,
				          (int)headerMapOffset, 
				          (int)headerMapLength);
    }
}
