/*
 * Parses a resource map's header and type list, and can write the map out again with one reference
 * moved under another type. toBytes regroups each reference by its type, builds a fresh type list,
 * reference area and name list, and then patches in the name list offset.
 */
import java.io.IOException;
import java.util.Vector;

class ResourceMap {
    long mapCopy1;
    long mapCopy2;
    long mapCopy3;
    long mapCopy4;
    long nextMap;
    int fileReference;
    int fileAttributes;
    int typeListOffset;
    int nameListOffset;

    // TODO - nameList
    ResourceTypeList typeList;

    public String toString() {
	return "ResourceMap\n" +
	    "      map copy 1 = " + mapCopy1 + "\n" +
	    "      map copy 2 = " + mapCopy2 + "\n" +
	    "      map copy 3 = " + mapCopy3 + "\n" +
	    "      map copy 4 = " + mapCopy4 + "\n" +
	    "        next map = " + nextMap + "\n" +
	    "  file reference = " + fileReference + "\n" +
	    " file attributes = " + fileAttributes + "\n" +
	    "type list offset = " + typeListOffset + "\n" +
	    "name list offset = " + nameListOffset;
    }

    /** the type of entry j of type list entry i, with entry index of the list moved under newType */
    private int typeOf(int i, int j, ResourceReferenceList moved, int index, int newType) {
	// Only entry index of the moved list takes newType; every other entry keeps its own list's
	// type.
	return typeList.referenceList[i] == moved && j == index ? newType : typeList.resourceType[i];
    }

    /**
     * Lays the map out anew from what it holds, with entry index of the list moved under newType.
     */
    byte[] toBytes(ResourceReferenceList moved, int index, int newType)
	throws IOException {
	// Types are kept in first-seen order, so a newType not yet present is appended, and a type
	// left with no entries gets no type entry.
	Vector types = new Vector();
	for (int i = 0; i < typeList.typeCount; i++) {
	    for (int j = 0; j < typeList.resourceCount[i]; j++) {
		Integer t = new Integer(typeOf(i, j, moved, index, newType));
		if (!types.contains(t))
		    types.addElement(t);
	    }
	}
	StructuredByteArray map = new StructuredByteArray();
	StructuredByteArray refs = new StructuredByteArray();
	StructuredByteArray names = new StructuredByteArray();
	map.writeUint32(mapCopy1);
	map.writeUint32(mapCopy2);
	map.writeUint32(mapCopy3);
	map.writeUint32(mapCopy4);
	map.writeUint32(nextMap);
	map.writeUint16(fileReference);
	map.writeUint16(fileAttributes);
	map.writeUint16(28);	// the type list follows the name list offset
	map.writeUint16(0);	// name list offset, written below
	// Counts are stored one below the real number, as the reader adds one back.
	map.writeInt16(types.size() - 1);
	for (int k = 0; k < types.size(); k++) {
	    int type = ((Integer) types.elementAt(k)).intValue();
	    int start = refs.length();
	    for (int i = 0; i < typeList.typeCount; i++) {
		ResourceReferenceList rrl = typeList.referenceList[i];
		for (int j = 0; j < rrl.referenceCount; j++) {
		    if (typeOf(i, j, moved, index, newType) != type)
			continue;
		    refs.writeInt16(rrl.resourceID[j]);
		    refs.writeInt16(rrl.name[j] == null ? -1 : names.length());
		    if (rrl.name[j] != null)
			names.writePString(rrl.name[j]);
		    // The attributes go into the high byte and the data offset into the low 24 bits,
		    // matching how ResourceReferenceList splits them.
		    refs.writeUint32((long) rrl.attributes[j] << 24 | rrl.dataOffset[j]);
		    refs.writeUint32(0);
		}
	    }
	    map.writeInt32(type);
	    // Each reference is 12 bytes; e.g. 36 bytes written for this type gives a stored count of
	    // 2.
	    map.writeInt16((refs.length() - start) / 12 - 1);
	    // Reference list offsets count from the start of the type list: 2 bytes for the count, 8
	    // per type entry, then this type's place in refs.
	    map.writeUint16(2 + types.size() * 8 + start);
	}
	map.writeBytes(refs.data, 0, refs.length());
	int nameListStart = map.position();
	map.writeBytes(names.data, 0, names.length());
	// The name list starts right after the references, so its offset is known only now and is
	// written back at byte 26.
	map.writeUint16(nameListStart, 26);
	map.setPosition(0);
	return map.readBytes(map.length());
    }

    public ResourceMap(StructuredData sdata, int offset, int length) 
	throws IOException {
	sdata = sdata.subset(offset, length);
	mapCopy1 = sdata.readUint32();
	mapCopy2 = sdata.readUint32();
	mapCopy3 = sdata.readUint32();
	mapCopy4 = sdata.readUint32();
	nextMap = sdata.readUint32();
	fileReference = sdata.readUint16();
	fileAttributes = sdata.readUint16();
	typeListOffset = sdata.readUint16();
	nameListOffset = sdata.readUint16();
	typeList = new ResourceTypeList(sdata, typeListOffset, nameListOffset);
    }
}
