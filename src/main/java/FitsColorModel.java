import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

/**
 * The palette for the byte pixels ImagePanel makes of a 16-bit FITS image: 256 grey levels, index
 * 0 black and 255 white.
 */
public class FitsColorModel {

	/**
	 * ImagePanel passes one value for each colour channel; the grey ramp is the same for any
	 * values.
	 */
	FitsColorModel(int red, int green, int blue) {}

	public ColorModel getColorModel() {
		byte[] grey = new byte[256];
		for (int i = 0; i < 256; i++) {
			grey[i] = (byte) i;
		}
		return new IndexColorModel(8, 256, grey, grey, grey);
	}
}
