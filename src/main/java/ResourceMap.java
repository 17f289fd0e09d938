import java.io.IOException;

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
