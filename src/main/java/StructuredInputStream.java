import java.io.IOException;
import java.io.InputStream;

public class StructuredInputStream extends InputStream {
	StructuredData data;

	public StructuredInputStream(StructuredData d) {
		data = d;
	}

	public int available() throws IOException {
		return data.available();
	}

	public int read() throws IOException {
		if (data.available() <= 0)
			return -1;
		return data.readUbyte8();
	}
}
