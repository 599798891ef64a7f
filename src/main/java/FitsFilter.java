import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets ImagePanel's FITS chooser show folders and FITS images.
 */
public class FitsFilter extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		return Utils.fits.equals(Utils.getExtension(f));
	}

	public String getDescription() {
		return "FITS images";
	}
}
