import java.io.IOException;
import java.io.OutputStream;

public class StructuredOutputStream extends OutputStream {
	StructuredData sdata;

	public StructuredOutputStream(StructuredData sd) {
		sdata = sd;
	}

	public void write(int i) throws IOException {
		sdata.writeUbyte8(i);
	}
}
