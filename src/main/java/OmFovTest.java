/**
*<B>OmFovTest</B> tests whether any side of the input window
*is outside the Optical Monitor (OM) field of view. Windows
*drawn with a negative width or height are normalized first.
*
*<br><B>Example: 
*<br> OmFovTest coorOffset = new OmFovTest();
*<br> coorOffset.insideOmFov(8,10,20,30, 1);</B>
*/

public class OmFovTest {
   /**
    * These fields hold the normalized window from the last insideOmFov call and are overwritten on
    * each call.
    */
   int xnew, ynew, wnew, hnew;

   /**
   * Constructs <B>OmFovTest</B>. 
   *
   */

   OmFovTest() {}

   /**
   * <B>insideOmFov</B> verifies whether any side of
   *        the input science window is outside 
   *        the Optical Monitor (OM) field of view. A negative
   *        width or height is turned into a positive one with
   *        the origin moved accordingly; the normalized window
   *        is kept in xnew, ynew, wnew and hnew.
   * @param x the upperleft x-coordinate of the window in
   *        the image.
   * @param y the upperleft y-coordinate of the window in
   *        the image.
   * @param w the width of the window.
   * @param h the height of the window.
   * @param strut single pixel frame around border.
   * @return 0 if window is inside the OM FOV; 1 in other
   *        cases.
   */ 

   public int insideOmFov (int x, int y, int w, int h, 
                                                   int strut) {
      int insideOm=0;
      // Accepted pixels run from m to M inclusive. With strut 1 that is 97 to 503.
      int M = 504 - strut; 
      int m = 96 + strut; 
      xnew=x; ynew=y;
      wnew=w; hnew=h;
      if (wnew < 0) {
         wnew = 0 - wnew;
         // A negative width counts back from x: x 50 with w -10 gives x 41 and w 10, covering 41
         // to 50.
         xnew = xnew - wnew + 1;
         // Clipping at 0 still fails the later check against m, so such windows return 1.
         if (xnew < 0) {
            wnew += xnew;
            xnew = 0;
         }
      }
      if (hnew < 0) {
         hnew = 0 - hnew;
         ynew = ynew - hnew + 1;
         if (ynew < 0) {
            hnew += ynew;
            ynew = 0;
         }
      }

      if (xnew+wnew-1 > M) { insideOm = 1; } 
      if (ynew+hnew-1 > M) { insideOm = 1; } 
      if (xnew < m) { insideOm = 1; }
      if (ynew < m) { insideOm = 1; }
      return insideOm;
   }
}
