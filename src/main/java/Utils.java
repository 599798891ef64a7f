/*
 * Holds image file-type names and returns a file's lowercased extension, or null when none exists.
 */
import java.io.File;

public class Utils {

	public final static String jpg = "jpg";
	public final static String jpeg = "jpeg";
	public final static String gif = "gif";
    public final static String fits = "fits";

	/*
	 * Get the extension of a file. 
	 */  
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		// A dot first or last, as in ".fits" or "a.", gives null.
		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		return ext;
	}
}
