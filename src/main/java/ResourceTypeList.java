import java.io.IOException;

class ResourceTypeList {
    int typeCount;
    int[] resourceType;          // Type32 code for type
    int[] resourceCount;         // counts are OFF BY ONE (use 0 for 1 entry)
    int[] referenceListOffset;   // offset within typeList to entry list
    ResourceReferenceList[] referenceList;

    public void read(StructuredData data, StructuredData nameData) 
	throws IOException {
	data.setPosition(0);
	// The stored count is one less than the real count, so a stored -1 gives 0 types, an empty
	// list.
	typeCount = data.readInt16();
	typeCount += 1;
	resourceType = new int[typeCount];
	resourceCount = new int[typeCount];
	referenceListOffset = new int[typeCount];
	referenceList = new ResourceReferenceList[typeCount];
	for (int i = 0; i < typeCount; i++) {
	    // Each type entry is 8 bytes after the 2-byte count. The position is set every turn
	    // because reading a reference list moves it.
	    data.setPosition(2 + i * 8);    // (2 for unread entry count)
	    resourceType[i] = data.readInt32();
	    resourceCount[i] = data.readInt16();
	    // After this the array holds the real count: a stored 0 means one resource.
	    resourceCount[i] += 1;
	    // This offset counts from the start of the type list, which is position 0 of data.
	    referenceListOffset[i] = data.readUint16();
	    referenceList[i] = 
		new ResourceReferenceList(data, 
					  referenceListOffset[i],
					  resourceCount[i],
					  nameData);
	}
    }

    /** return the count of the type's resources, 0 if the type is not in the list */
    public int getResourceCount(int type) {
	int index = indexOfType(type);
	return index == -1 ? 0 : resourceCount[index];
    }

    /** return the type's reference list, or null if the type is not in the list */
    public ResourceReferenceList getReferenceList(int type) {
	int index = indexOfType(type);
	return index == -1 ? null : referenceList[index];
    }

    /** return index of entry with specified type or return -1 if not found */
    public int indexOfType(int type) {
	// Returns the first match, so a later duplicate type is never found.
	for (int i = 0; i < typeCount; i++) {
	    if (resourceType[i] == type) {
		return i;
	    }
	}
	return -1;
    }

    public String toString() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("ResourceTypeList\n");
	for (int i = 0; i < typeCount; i++) {
	    buffer.append(" entry # " + i + "\n");
	    buffer.append("  type = " + DataUtils.fromType32(resourceType[i]) + "\n");
	    buffer.append(" count = " + resourceCount[i] + "\n");
	    buffer.append("offset = " + referenceListOffset[i] + "\n");
	    buffer.append(referenceList[i]); // and its referenceList
	}
	return buffer.toString();
    }

    public ResourceTypeList(StructuredData data,
			    int typeOffset,
			    int nameOffset)
	throws IOException {
	// Both offsets count from the start of the map.
	read(data.subset(typeOffset, -1), data.subset(nameOffset, -1));
    }
}
