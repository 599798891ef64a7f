import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets ImagePanel's JPEG chooser show folders and JPEG or GIF images.
 */
public class JpegFilter extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Utils.getExtension(f);
		return Utils.jpg.equals(extension) || Utils.jpeg.equals(extension)
				|| Utils.gif.equals(extension);
	}

	public String getDescription() {
		return "JPEG and GIF images";
	}
}
