/**
 * Checked exception that carries only a message.
 */
public class FileFormatException extends Exception {
    public FileFormatException(String message) {
		super(message);
	}

}
