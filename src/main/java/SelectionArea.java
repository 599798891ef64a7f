/*
 * Shows a background image on which the user drags rectangles and turns them into saved image
 * windows, fast windows placed from typed sky coordinates, and V- and U-grism guide lines, and
 * then checks, adjusts, resets and submits them. The constructor wires buttons from the info, draw
 * and final panels to listeners. These listeners share this object's counters and coordinate
 * arrays. The nested mouse listener keeps the orange working rectangle current and raises field,
 * size, overlap and pixel warnings on each release. Image, Fast and Adjust store
 * previousRectDrawn, so a drag should come before those buttons. paintComponent redraws every
 * layer from the shared state, while StoreData supplies limits, angle, flags and converted
 * positions and receives the entered values.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;

/**
 * This class is set up to describe the selection area.  The mouse listeners
 * are included in this class so that the rectangles can be draw and the
 * necessary checks can take place in this view area.
 */
class SelectionArea extends JLabel {
    /**
     * Working rectangle from the latest mouse press. It stays null until the first press, and
     * while it is null the grism buttons do nothing and paintComponent draws none of the overlays.
     * A reset replaces it with an empty rectangle at the origin rather than null.
     */
    Rectangle currentRect = null;
    /**
     * Normalised and clipped copy of currentRect that is actually drawn in orange.
     * updateDrawableRect creates it on first use and afterwards only moves its bounds.
     */
    Rectangle rectToDraw = null; 
    /**
     * Bounds rectToDraw had before the most recent updateDrawableRect call. mouseReleased calls
     * updateDrawableRect twice with the same point, so after a release this equals the rectangle
     * on screen, and that is what the Image, Fast and Adjust actions store.
     */
    Rectangle previousRectDrawn = new Rectangle();

    /**
     * vgIndex and ugIndex are the capacities of the grism line arrays, which are all sized from
     * vgIndex when the object is built. vgInc and ugInc count the lines added so far and are
     * pulled back whenever a press would take them past those capacities.
     */
    int vgIndex=20, ugIndex=20, vgInc=0, ugInc=0;
    /**
     * aiInc and afInc count saved image and fast windows and also give the slot written next (slot
     * aiInc-1). totArea is the ceiling that pixel totals are compared with. imageArea is reloaded
     * from the model before every use in this class.
     */
    int aiInc=0, afInc=0, totArea=17172, imageArea=37186, pixValue=0;
    int aiIndex, afIndex, indexI, iSize, imSize;
    /**
     * Whole-number RA and DEC parts parsed from the fast-window dialog, and index is the slot
     * picked in the Adjust dialog.
     */
    int   raI1, raI2, decI1, decI2, index;
    /**
     * overlap holds the last overlap result, where anything above zero warns. checker is the
     * model's plot flag taken at Check time and gates the blue converted windows in
     * paintComponent.
     */
    int   overlap=0, checker=0;
    /**
     * Becomes 1 once the Check dialog is opened with windows saved. Submit only offers output
     * while it is 1, and Adjust or any reset sets it back to 0.
     */
    int checkB=0;
    /**
     * Edge point computed by findXY. These are fields, so an angle that matches none of findXY's
     * ranges returns the point left by the previous call.
     */
    double xS1,yS1;

    //Declaration of variables which are used in the following definitions.
    int[]  arrayXY  = {300,300};
    /**
     * Grism line storage, one slot per line: the Star arrays hold the press point where a line
     * starts and the Pos arrays hold its end at the view edge. arrayXY above, (300,300), is the
     * pivot for every rotation in this class.
     */
    int[]  xStarV   = new int[vgIndex];
    int[]  yStarV   = new int[vgIndex];
    int[]  xStarU   = new int[vgIndex];
    int[]  yStarU   = new int[vgIndex];
    int[]  xPosV    = new int[vgIndex];
    int[]  yPosV    = new int[vgIndex];
    int[]  xPosU    = new int[vgIndex];
    int[]  yPosU    = new int[vgIndex];
    /**
     * Saved image windows in view pixels, five slots. The Image and Adjust actions write them, and
     * the checks, paintComponent and CheckWindow read them.
     */
    int[]  rectImOldx  = new int[5];
    int[]  rectImOldy  = new int[5];
    int[]  rectImOldwidth  = new int[5];
    int[]  rectImOldheight = new int[5];
    /**
     * Saved fast windows, two slots. A slot is filled only when the typed coordinates convert to a
     * point inside the 100 to 500 box.
     */
    int[]  rectFaOldx  = new int[2];
    int[]  rectFaOldy  = new int[2];
    int[]  rectFaOldwidth  = new int[2];
    int[]  rectFaOldheight = new int[2];
    /**
     * Image windows converted back from the model's positions during Check and drawn in blue.
     * Check replaces these arrays with new ones of length getaiIndexNew(), so their length can
     * differ from five.
     */
    int[]  rectImNewx  = new int[5];
    int[]  rectImNewy  = new int[5];
    int[]  rectImNewwidth  = new int[5];
    int[]  rectImNewheight = new int[5];
    /**
     * Per-slot copy of the model's image area value at save time. It is passed to pixCheck,
     * CheckWindow and PrintData.
     */
    int[]  imArea   = new int[5];
    /**
     * Label anchors that are also passed to the overlap checks. Image and Adjust write the image
     * entries and an accepted fast entry writes the fast ones; the reset blocks leave these arrays
     * untouched.
     */
    int[]  labelOIx = {0, 0, 0, 0, 0};
    int[]  labelOIy = {0, 0, 0, 0, 0};
    int[]  labelOFx = {0, 0};
    int[]  labelOFy = {0, 0};
    /**
     * Counts of converted image and fast windows, reloaded from the model by each paint that has a
     * working rectangle. The reset loops use aiIncNew as the number of converted entries to clear.
     */
    int aiIncNew, afIncNew;
    /**
     * raD and decD are the fast-window position in decimal degrees. leftRA and leftDEC are the
     * model's top-left image corner, used to turn that position into pixel offsets.
     */
    double raD, decD, raD3, decD3, leftRA, leftDEC;

    //Set up the extra material needed by the constructor
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * Collaborators passed into the constructor. controller receives rectToDraw on every paint
     * that has a working rectangle.
     */
    ImagePanel controller;
    InfoPanel paneOne;
    DrawPanel paneTwo;
    FinalPanel paneFour;
    /**
     * Model shared by all listeners. It supplies window limits, image area, position angle, plot
     * flags and converted positions, and it stores the angle and the typed fast-window text.
     */
    StoreData storeValue; //Model
    /**
     * Check helpers called from the listeners. Their results are only compared here: 1 for field
     * and size, above zero for overlap, and at or above totArea for pixels.
     */
    SizeCheck sizeCheck = new SizeCheck();
    OverlapCheck overCheck = new OverlapCheck();
    /**
     * Dialogs built on demand. Each Fast or Adjust press creates a new window and attaches a fresh
     * OK listener to that window.
     */
    CheckWindow winCheck;
    PrintData pData;
    FastWindow fWin;
    AdjustWindow aWin;
    CoorConversion coorConv = new CoorConversion();

    //Set up the variables needed for the rotation of the grid.
    int w,h;
    /**
     * transformation holds the view rotation rebuilt in paintComponent. transformCoor rotates a
     * typed fast-window point by the model's angle about (300,300).
     */
    AffineTransform transformation = new AffineTransform();
    AffineTransform transformCoor = new AffineTransform();
    /**
     * True until the first paint, which builds the rotation without moving to the pivot; every
     * later paint rebuilds it around (300,300).
     */
    boolean firstTime = true;
    /**
     * The stored angle is the entered angle plus 90, wrapped below 360. paintComponent reloads it
     * from the model each time.
     */
    double posAngle = 90.0;
    /**
     * Plot flag read from the model near the end of each paint. It decides whether the crosshair,
     * frame and compass are drawn in that paint and whether the image is drawn rotated in the next
     * one.
     */
    int value;

    //Set up the extra material needed when takeing the OM FOV value.
    OmFovTest omFovTest = new OmFovTest();
    /**
     * Passed as the last numeric argument to the field test and both overlap checks.
     */
    int factor = 4;
    /**
     * Result of the last field-of-view test, where 1 means the window lies outside.
     */
    int fovValue = 0;
    //This is the section in which the OM and OT produced FOV positions
    //will be saved.
    int[] rectImOMx = new int[2], rectImOMy = new int[2];
    /**
     * Model positions read at Check time. Submit hands these to PrintData rather than the view
     * windows, so its output reflects the last Check. The arrays are replaced by the model's, so
     * the two-slot size is only the starting value.
     */
    int[] rectImOMwidth  = new int[2], rectImOMheight = new int[2];
    int[] rectFaOMx = new int[2], rectFaOMy = new int[2];
    int[] rectFaOMwidth  = new int[2], rectFaOMheight = new int[2];

    /**
     * Set to 1 when a converted fast window falls outside 100 to 500 on either axis. It decides
     * whether the window is stored or everything is reset, and every reset block sets it back to
     * 0.
     */
    int tag =0;

   /**
    * default constructor
    */
    public SelectionArea() {
    }

   /**
    * Creates the needed constructor for the GUI.  Adds a mouse listener and
    * a number of action listeners.
    * @param icon This is the image shown in the view area.
    * @param controller This is a reference to the ImagePanel class used to
    * add the backgound image to the desktop.
    * @param paneOne This is a reference to the InfoPanel class holding the
    * Load button.
    * @param paneTwo This is a reference to the DrawPanel class to set up the
    * button area in which the rectangles are set up.
    * @param paneFour A reference to the FinalPanel which describes the final
    * sumbmission choice button.
    * @param storeValue This is a reference to the Model class.
    *
    */
    public SelectionArea(ImageIcon icon,
                         ImagePanel controller,
                         InfoPanel paneOne,
                         DrawPanel paneTwo,
                         FinalPanel paneFour,
                         StoreData storeValue) {
       // JLabel shows the icon as the background image, and paintComponent draws it through
       // super.paintComponent, rotated or not.
       super(icon);

       this.controller = controller;
       // Opaque, which matches paintComponent filling the whole area before it draws anything.
       setOpaque(true); //set to be at top of view area.
       setMinimumSize(new Dimension(10,10)); //set the the viewing area is >
       //than (10,10)
       this.paneOne = paneOne;
       this.paneTwo = paneTwo;
       this.paneFour = paneFour;
       this.storeValue = storeValue;

      //Listener used to read the posangle string from the textfield (paneTwo.pa1) the view.
       this.paneTwo.pa1.addActionListener(
            new ActionListener() {
               // Reads the angle text when the field fires. For example, 300 becomes 390 and wraps
               // to 30. A value above 360 only warns, and posAngle keeps its old value but is
               // still stored and repainted. Text that is not a number makes new Double throw
               // NumberFormatException, which ends the handler before the model is touched.
               public void actionPerformed(ActionEvent event) {
                  String str = paneTwo.pa1.getText();
                  double num = (new Double(str)).doubleValue();
                  if(num > 360.00){
                     JFrame aw = new JFrame();
                     toolkit.beep();
                     JOptionPane.showMessageDialog(aw,"Position Angle can not excced 360.0 degrees,\n please input a new value for Position Angle.","Position Angle Warning",JOptionPane.WARNING_MESSAGE);
                  }
                  if(num <= 360.00){
                     posAngle = num + 90.0;
                     if (posAngle >= 360.0){posAngle = posAngle - 360.0;}
                  }
                  storeValue.setPA(posAngle);
                  repaint();
               }
            }
         );
      //Listener to click the OK button to load the image
       this.paneOne.loadButton.addActionListener(
            new ActionListener() {
               // Load only triggers a repaint; the image shown is the icon given to the
               // constructor.
               public void actionPerformed(ActionEvent event){
                  if ("Load".equals(event.getActionCommand())) {repaint();}
               }
            }
          );
      //Listener to activate the Image button to state Image saved
       this.paneTwo.aiButton.addActionListener(
            new ActionListener(){
               // Saves the last released rectangle into the next image slot and then runs the
               // field, size, overlap and pixel checks on it. None of the warnings undoes the
               // save; the user must reset or adjust. The limit is reread from the model on every
               // press.
               public void actionPerformed(ActionEvent event){
                  if ("Image".equals(event.getActionCommand())) {
                     aiIndex = storeValue.getaiIndex();
                     // The counter goes up first, so aiInc is the new count and aiInc-1 is the
                     // slot being written.
                     aiInc = aiInc + 1;
                     imageArea = storeValue.getImageArea();
                     if (aiInc <= aiIndex) {
                        rectImOldx[aiInc-1]  = previousRectDrawn.x;
                        rectImOldy[aiInc-1]  = previousRectDrawn.y;
                        rectImOldwidth[aiInc-1] = previousRectDrawn.width;
                        rectImOldheight[aiInc-1]= previousRectDrawn.height;
                        labelOIx[aiInc-1] = rectImOldx[aiInc-1];
                        labelOIy[aiInc-1] = rectImOldy[aiInc-1];
                        // The area value is stored with the slot, so pixCheck and CheckWindow
                        // later see the value that was in force when the window was saved.
                        imArea[aiInc-1]  = imageArea;

                        // The repaint is only queued; the checks below still run on the values
                        // just stored.
                        repaint();
                 // put in the lines which check if the window is inside the FOV.
                     fovValue = omFovTest.insideOmFov(rectImOldx[aiInc-1],
                                                      rectImOldy[aiInc-1],
                                                      rectImOldwidth[aiInc-1],
                                                      rectImOldheight[aiInc-1],
                                                      factor);
                     if(fovValue==1){
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"This window is outside the Optical Monitor Field of\n View (a 16 pixel margin has been included around\n   each science window to allow room for memory\n        window). Please reset your windows.","OM FOV Warning",JOptionPane.WARNING_MESSAGE);
                     }
                     // The size test uses the saved rectangle's own area, for example 40 by 30
                     // gives 1200. That area goes to windowSize with the model's image area value,
                     // and a result of 1 warns.
                     int m = previousRectDrawn.width*previousRectDrawn.height;
                     iSize = sizeCheck.windowSize(m, imageArea);
                     if(iSize==1){
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"This added window is too large for an Image Mode Window, please reset your windows.","Image Mode Warning",JOptionPane.WARNING_MESSAGE);
                     }
                 // put in the lines which check if the windows overlap.
                     overlap = overCheck.overlapCheck(rectImOldx,
                                                      rectImOldy,
                                                      rectImOldwidth,
                                                      rectImOldheight,
                                                      aiInc,
                                                      rectFaOldx,
                                                      rectFaOldy,
                                                      rectFaOldwidth,
                                                      rectFaOldheight,
                                                      afInc,
                                                      factor,
                                                      0,
                                                      labelOFx,
                                                      labelOIx);
                     // All image and fast arrays go to overlapCheck with their current counts, so
                     // windows saved earlier are included along with the new slot.
                     if(overlap > 0){
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"One or more of your windows is overlapping, please redraw your windows\n           (a 16 pixel margin has been included around each science\n                  window to allow room for memory windows).","Window Area Warning",JOptionPane.WARNING_MESSAGE);
                     }
                     // put in the lines which check the pixel area.
                     pixValue = sizeCheck.pixCheck(rectImOldwidth,rectImOldheight,aiInc,afInc,imArea);
                     // pixCheck receives the image widths and heights, both counts and the area
                     // flags; fast window sizes are not passed, only afInc. A total at or above
                     // 17172 warns.
                     if (pixValue >= totArea) {
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"You have excced the total number of pixels alowed, either reduce\n the number of science windows or use smaller image windows .","Pixel Number Warning",JOptionPane.WARNING_MESSAGE);
                     }
                     }
                  }
                  // Past the limit the counter is pulled back: m = aiInc - aiIndex, so aiInc ends
                  // equal to aiIndex. For example, with a limit of 5 a sixth press gives 6, then m
                  // is 1, then aiInc is back to 5. No slot beyond the limit is written.
                  if (aiInc > aiIndex) {
                     JFrame aw = new JFrame();
                     toolkit.beep();
                     JOptionPane.showMessageDialog(aw,"You have no more image windows to add.","Image Mode Warning",JOptionPane.WARNING_MESSAGE);
                     int m = aiInc - aiIndex;
                     aiInc = aiInc - m;
                     repaint();
                  }
               }
            }
          );
      //Listener to activate the Fast button to state Fast saved
       this.paneTwo.afButton.addActionListener(
            new ActionListener(){
               // Opens a FastWindow seeded with the last released rectangle's corner and attaches
               // an OK listener to it. The slot written on OK comes from afInc at the time OK is
               // pressed, not when the dialog opened, so pressing Fast again before confirming
               // moves the target slot.
               public void actionPerformed(ActionEvent event){
                  if ("Fast".equals(event.getActionCommand())) {
                     afIndex = storeValue.getafIndex();
                     afInc = afInc + 1;
                     if (afInc <= afIndex) {
                        int x,y;

                        x = previousRectDrawn.x;
                        y = previousRectDrawn.y;
                        // The dialog receives the 1-based slot number and the released corner.
                        fWin = new FastWindow(afInc,x,y,storeValue);
                        fWin.pack();
                        fWin.setVisible(true);
                     //When will the panel be complete and submithted
                        fWin.lvButton.addActionListener(
                           new ActionListener(){
                              // Turns the typed sky position into a view pixel. It parses the
                              // parts, stores the text in the model, converts to decimal degrees,
                              // takes the offset from the image's top-left corner, rotates by the
                              // position angle about (300,300), and accepts the result only inside
                              // 100 to 500. Any field that fails to parse throws before the model
                              // is updated.
                              public void actionPerformed(ActionEvent event){
                                 int x,y,width,height;
                                 if ("OKvalue".equals(event.getActionCommand())) {
                                    String out = fWin.raf1.getText();
                                    raI1 = Integer.parseInt(out);
                                    String out2 = fWin.raf2.getText();
                                    raI2 = Integer.parseInt(out2);
                                    String out3 = fWin.raf3.getText();
                                    raD3 = (new Double(out3)).doubleValue();
                                    String out4 = fWin.decf1.getText();
                                    decI1 = Integer.parseInt(out4);
                                    String out5 = fWin.decf2.getText();
                                    decI2 = Integer.parseInt(out5);
                                    String out6 = fWin.decf3.getText();
                                    decD3 = (new Double(out6)).doubleValue();
                                    String out7 = fWin.raF.getText();
                                    String out8 = fWin.decF.getText();
                                    // Slot afInc-1 in the model receives the sign field and the
                                    // three typed parts as text.
                                    storeValue.setRAF(afInc-1,out7,out,out2,out3);
                                    storeValue.setDECF(afInc-1,out8,out4,out5,out6);
                       //Call for the routine from CoorConversion, which writes the ra and dec values
                       //as double numbers
                                    raD = coorConv.conRAtoD(raI1,raI2,raD3,out7);
                                    decD= coorConv.conDECtoD(decI1,decI2,decD3,out8);
                       //Value of the conversion factors between decimal degrees and pixels:
                       //Follows the No. of degrees in image / no. of pixels in image routine.
                                    double x1 = 1.0/1440.0;
                                    double y1 = 0.19921875;
                       //Read in the coordinates of the top left hand corner of the image,
                       //then calculate the differences between the top left hand corner
                       //and the ra and dec values for the fast window.
                                    leftRA  = storeValue.getLeftRA();
                                    leftDEC = storeValue.getLeftDEC();
                                    // The fast window size comes from y1: 22*y1 = 4.3828125 and
                                    // 23*y1 = 4.58203125, and both truncate to 4, so every fast
                                    // window is 4 by 4 pixels.
                                    double w1 = 22.0*y1;
                                    double h1 = 23.0*y1;
                                    // Offsets are the corner minus the target. For example, leftRA
                                    // 10.2 and raD 10.1 give 0.1*1440 = 144 pixels.
                                    double ra  =  (leftRA - raD)/x1;
                                    double dec =  (leftDEC - decD)/x1;
                                    double[] origin = new double[2];
                                    double[] rotatedp = new double[2];
                                    origin[0] = ra;
                                    origin[1] = dec;
                       //The next lines are the rotational adjustments required.
                                    double PA = storeValue.getPA();
                                    // A single point is rotated about the pivot (300,300). Because
                                    // the model stores the entered angle plus 90, an entered angle
                                    // of 270 wraps to 0 and leaves the point unchanged.
                                    transformCoor.setToRotation(Math.toRadians(PA),arrayXY[0],arrayXY[1]);
                                    transformCoor.transform(origin,0,rotatedp,0,1);
                                    double xNew = rotatedp[0];
                                    double yNew = rotatedp[1];
                                    // intValue truncates toward zero, so 144.9 becomes 144.
                                    x = (new Double(xNew)).intValue();
                                    y = (new Double(yNew)).intValue();
                                    width  = (new Double(w1)).intValue();
                                    height = (new Double(h1)).intValue();
                                    // The accepted area is 100 to 500 on both axes including the
                                    // 4-pixel size; for example, x 497 fails because 497+4 exceeds
                                    // 500.
                                    if (x < 100) {tag = 1;}
                                    if(y < 100){tag = 1;}
                                    if(x+width > 500){tag = 1;}
                                    if(y+height > 500){tag = 1;}
                                     // An accepted position fills slot afInc-1 and its fast label
                                     // anchor.
                                     if (tag==0){
                                       rectFaOldx[afInc-1]   = x;
                                       rectFaOldy[afInc-1]   = y;
                                       rectFaOldwidth[afInc-1]  = width;
                                       rectFaOldheight[afInc-1] = height;
				                           labelOFx[afInc-1] = rectFaOldx[afInc-1];
				                           labelOFy[afInc-1] = rectFaOldy[afInc-1];

                                       repaint();
                                    }
                                    else if(tag==1){
                                       JFrame aw = new JFrame();
                                       toolkit.beep();
                                       JOptionPane.showMessageDialog(aw,"Your fast mode window lines outside\n the OM FOV (included is a 16 pixel margin for the memory window).\n All values will be reset.","Fast Mode Warning",JOptionPane.WARNING_MESSAGE);
          //RESET needed so it needs to be copied from ResetButton
                   pixValue = 0;
                   // A rejected position clears everything, not just this fast window: all
                   // counters, the saved image, fast and grism arrays, and the converted image
                   // entries up to aiIncNew. Since afInc and aiInc become 0, the overlap and pixel
                   // checks below then run with zero counts.
                   currentRect = new Rectangle(0, 0, 0, 0);
                   updateDrawableRect(0,0);
                   aiInc=0;afInc=0;vgInc=0;ugInc=0;checkB=0;checker=0;tag=0;

                   for(int i=0;i<aiIndex;i++){
                      rectImOldx[i] = 0;
                      rectImOldy[i] = 0;
                      rectImOldwidth[i] = 0;
                      rectImOldheight[i] = 0;
                      imArea[i] = 0;
                   }
                   for(int i=0;i<aiIncNew;i++){
                      rectImNewx[i] = 0;
                      rectImNewy[i] = 0;
                      rectImNewwidth[i] = 0;
                      rectImNewheight[i] = 0;
                   }
                   aiIncNew=0;
                   for(int i=0;i<afIndex;i++){
                      rectFaOldx[i] = 0;
                      rectFaOldy[i] = 0;
                      rectFaOldwidth[i] = 0;
                      rectFaOldheight[i] = 0;
                   }
                   afIncNew=0;
                   for(int i=0;i<vgIndex;i++){
                      xStarV[i] = 0;
                      yStarV[i] = 0;
                      xPosV[i] = 0;
                      yPosV[i] = 0;
                   }
                   for(int i=0;i<ugIndex;i++){
                      xStarU[i] = 0;
                      yStarU[i] = 0;
                      xPosU[i] = 0;
                      yPosU[i] = 0;
                   }
                   repaint();
                                    }
                                 //Check for the overlap of the fast windows with the other windows.
                                    overlap = overCheck.overlapCheck(rectImOldx,
                                                                     rectImOldy,
                                                                     rectImOldwidth,
                                                                     rectImOldheight,
                                                                     aiInc,
                                                                     rectFaOldx,
                                                                     rectFaOldy,
                                                                     rectFaOldwidth,
                                                                     rectFaOldheight,
                                                                     afInc,
                                                                     factor,
                                                                     0,
                                                                     labelOFx,
                                                                     labelOIx);
                                    // This overlap check runs even after the out-of-range reset
                                    // above. A clash clears all windows again, including image
                                    // windows and the fast window just stored.
                                    if(overlap > 0){
                                       JFrame aw = new JFrame();
                                       toolkit.beep();
                                       JOptionPane.showMessageDialog(aw,"One or more of your windows is overlapping,\nall values will be reset.","Window Area Warning",JOptionPane.WARNING_MESSAGE);
          //RESET needed so it needs to be copied from ResetButton
                   pixValue = 0;
                   currentRect = new Rectangle(0, 0, 0, 0);
                   updateDrawableRect(0,0);
                   aiInc=0;afInc=0;vgInc=0;ugInc=0;checkB=0;checker=0;tag=0;

                   for(int i=0;i<aiIndex;i++){
                      rectImOldx[i] = 0;
                      rectImOldy[i] = 0;
                      rectImOldwidth[i] = 0;
                      rectImOldheight[i] = 0;
                      imArea[i] = 0;
                   }
                   for(int i=0;i<aiIncNew;i++){
                      rectImNewx[i] = 0;
                      rectImNewy[i] = 0;
                      rectImNewwidth[i] = 0;
                      rectImNewheight[i] = 0;
                   }
                   aiIncNew=0;
                   for(int i=0;i<afIndex;i++){
                      rectFaOldx[i] = 0;
                      rectFaOldy[i] = 0;
                      rectFaOldwidth[i] = 0;
                      rectFaOldheight[i] = 0;
                   }
                   afIncNew=0;
                   for(int i=0;i<vgIndex;i++){
                      xStarV[i] = 0;
                      yStarV[i] = 0;
                      xPosV[i] = 0;
                      yPosV[i] = 0;
                   }
                   for(int i=0;i<ugIndex;i++){
                      xStarU[i] = 0;
                      yStarU[i] = 0;
                      xPosU[i] = 0;
                      yPosU[i] = 0;
                   }
                   repaint();
                                    }
                                 // Check the total pixel area used.
                                    pixValue = sizeCheck.pixCheck(rectImOldwidth,rectImOldheight,aiInc,afInc,imArea);
                                    if (pixValue >= totArea) {
                                       JFrame aw = new JFrame();
                                       toolkit.beep();
                                       JOptionPane.showMessageDialog(aw,"You have excced the total number of pixels alowed, either reduce\n the number of science windows or use smaller image windows .","Pixel Number Warning",JOptionPane.WARNING_MESSAGE);
                                    }
                                 }
                              }
                           }
                        );
                     }
                     // Same pull-back as the image limit: afInc ends equal to afIndex, and no
                     // dialog opens for that press.
                     if (afInc > afIndex) {
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"You have no more fast windows to add.","Fast Mode Warning",JOptionPane.WARNING_MESSAGE);
                        int m = afInc - afIndex;
                        afInc = afInc - m;
                        repaint();
                     }
                  }
               }
            }
          );
      //Listener to activate the V-grism button to state 2nd order grating used.
       this.paneTwo.vgButton.addActionListener(
            new ActionListener(){
               // Adds a V-grism line from the last press point to the left edge x = 0 along a
               // fixed slope, with y0 = y - x*tan(angle). Only the press corner is used, so where
               // a drag ended has no effect.
               public void actionPerformed(ActionEvent event){
                  if ("VisGris".equals(event.getActionCommand()) && currentRect != null) {
                     vgInc = vgInc + 1;
                     if (vgInc <= vgIndex) {
                        int x,y;

                        // This uses the press point, so before the first mouse press the button
                        // does nothing.
                        x = currentRect.x;
                        y = currentRect.y;
                        xStarV[vgInc-1] = x;
                        yStarV[vgInc-1] = y;
                        double y0 = yStarV[vgInc-1] - xStarV[vgInc-1]*(Math.tan(1.4778575441261985));
                        xPosV[vgInc-1] = 0;
                        // The end y is truncated and can lie outside the view; drawing clips it to
                        // the component.
                        yPosV[vgInc-1] = (new Double(y0)).intValue();
                        repaint();
                     }
                     if (vgInc > vgIndex) {
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"You have no more V-grisms to add.","Image Mode Warning",JOptionPane.WARNING_MESSAGE);
                        int m = vgInc - vgIndex;
                        vgInc = vgInc - m;
                        repaint();
                     }
                  }
               }
            }
          );
      //Listener to activate the U-grism button to state 1st order grating used.
       this.paneTwo.ugButton.addActionListener(
            new ActionListener(){
               // Mirror of the V-grism action: the line runs from the press point to the right
               // edge x = 600, with y0 = y - (600 - x)/tan(angle). A press nearer the right edge
               // therefore gives a smaller vertical offset, and it does nothing before the first
               // press.
               public void actionPerformed(ActionEvent event){
                  if ("UVGris".equals(event.getActionCommand()) && currentRect != null) {
                     ugInc = ugInc + 1;
                     if (ugInc <= ugIndex) {
                        int x,y;

                        x = currentRect.x;
                        y = currentRect.y;
                        xStarU[ugInc-1] = x;
                        yStarU[ugInc-1] = y;
                        double y0 = yStarU[ugInc-1] - (600.00-xStarU[ugInc-1])/(Math.tan(0.10471975511965978));
                        xPosU[ugInc-1] = 600;
                        yPosU[ugInc-1] = (new Double(y0)).intValue();
                        repaint();
                     }
                     if (ugInc > ugIndex) {
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"You have no more UV-grisms to add.","Image Mode Warning",JOptionPane.WARNING_MESSAGE);
                        int m = ugInc - ugIndex;
                        ugInc = ugInc - m;
                        repaint();
                     }
                  }
               }
            }
          );
      //Listener to activate the reset button to restart the choosing of windows.
       this.paneTwo.reButton.addActionListener(
            new ActionListener(){
               // Clears all counters, flags, stored windows and grism lines; the same block
               // appears inline in the Fast, Check and Submit actions. The empty rectangle becomes
               // -4 by -4 at (4,4) in updateDrawableRect, and previousRectDrawn takes the old
               // on-screen rectangle, so Image pressed right after a reset saves that rectangle
               // again.
               public void actionPerformed(ActionEvent event){
                  if ("Reset".equals(event.getActionCommand())) {
                   pixValue = 0;
                   currentRect = new Rectangle(0, 0, 0, 0);
                   updateDrawableRect(0,0);
                   aiInc=0;afInc=0;vgInc=0;ugInc=0;checkB=0;checker=0;tag=0;

                   for(int i=0;i<aiIndex;i++){
                      rectImOldx[i] = 0;
                      rectImOldy[i] = 0;
                      rectImOldwidth[i] = 0;
                      rectImOldheight[i] = 0;
                      imArea[i] = 0;
                   }
                   for(int i=0;i<aiIncNew;i++){
                      rectImNewx[i] = 0;
                      rectImNewy[i] = 0;
                      rectImNewwidth[i] = 0;
                      rectImNewheight[i] = 0;
                   }
                   aiIncNew=0;
                   for(int i=0;i<afIndex;i++){
                      rectFaOldx[i] = 0;
                      rectFaOldy[i] = 0;
                      rectFaOldwidth[i] = 0;
                      rectFaOldheight[i] = 0;
                   }
                   afIncNew=0;
                   for(int i=0;i<vgIndex;i++){
                      xStarV[i] = 0;
                      yStarV[i] = 0;
                      xPosV[i] = 0;
                      yPosV[i] = 0;
                   }
                   for(int i=0;i<ugIndex;i++){
                      xStarU[i] = 0;
                      yStarU[i] = 0;
                      xPosU[i] = 0;
                      yPosU[i] = 0;
                   }
                   repaint();

                  }
               }
            }
          );
      //Listener to activate the check button to complete the plotting of the choosing of windows.
       this.paneTwo.ckButton.addActionListener(
            new ActionListener(){
               // Confirms the saved set. With nothing saved it only informs; otherwise Yes opens
               // CheckWindow with the saved arrays and No resets. After that the model's plot flag
               // is read, and 0 clears everything again. In every case the model's converted
               // positions are then loaded and mapped to view pixels for the blue overlay.
               public void actionPerformed(ActionEvent event){
                  if ("Check".equals(event.getActionCommand())) {
                     //Open dialog window to double check
                     if(aiInc+afInc == 0){
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"No windows have been saved, please save your required windows.", " Information", JOptionPane.INFORMATION_MESSAGE);
                     }
                     else{
                     // checkB is set before the question is asked, so it is the No branch's reset
                     // that returns it to 0.
                     checkB = 1;
                     JFrame aw = new JFrame();
                     int result;
                     Object[] options = {"Yes, please CHECK", "No, please RESET"};
                     result=JOptionPane.showOptionDialog(aw,"Are you happy with your window choices ?","Question Message",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
                        if(result==JOptionPane.YES_OPTION){
                           winCheck = new CheckWindow(rectImOldx,rectImOldy,rectImOldwidth,rectImOldheight,aiInc,rectFaOldx,rectFaOldy,rectFaOldwidth,rectFaOldheight,afInc,labelOFx,labelOIy,imArea,storeValue);
                        }
                        if(result==JOptionPane.NO_OPTION){
                           //RESET needed so it needs to be copied from ResetButton
                           pixValue = 0;
                           currentRect = new Rectangle(0, 0, 0, 0);
                           updateDrawableRect(0,0);
                           aiInc=0;afInc=0;vgInc=0;ugInc=0;checkB=0;checker=0;tag=0;

                           for(int i=0;i<aiIndex;i++){
                              rectImOldx[i] = 0;
                              rectImOldy[i] = 0;
                              rectImOldwidth[i] = 0;
                              rectImOldheight[i] = 0;
                              imArea[i] = 0;
                           }
                           for(int i=0;i<aiIncNew;i++){
                              rectImNewx[i] = 0;
                              rectImNewy[i] = 0;
                              rectImNewwidth[i] = 0;
                              rectImNewheight[i] = 0;
                           }
                           aiIncNew=0;
                           for(int i=0;i<afIndex;i++){
                              rectFaOldx[i] = 0;
                              rectFaOldy[i] = 0;
                              rectFaOldwidth[i] = 0;
                              rectFaOldheight[i] = 0;
                           }
                           afIncNew=0;
                           for(int i=0;i<vgIndex;i++){
                              xStarV[i] = 0;
                              yStarV[i] = 0;
                              xPosV[i] = 0;
                              yPosV[i] = 0;
                           }
                           for(int i=0;i<ugIndex;i++){
                              xStarU[i] = 0;
                              yStarU[i] = 0;
                              xPosU[i] = 0;
                              yPosU[i] = 0;
                           }
                           repaint();
                        }
                     }
                  // The plot flag is read after CheckWindow was built in the Yes branch, and it
                  // decides whether the blue overlay is drawn.
                  checker = storeValue.getPlot();
                  if(checker == 0){
                  //RESET needed so it needs to be copied from ResetButton
                  pixValue = 0;
                  // This reset leaves checker at 0 and also zeroes aiIncNew and afIncNew, but
                  // paintComponent reloads both from the model before it uses them.
                  currentRect = new Rectangle(0, 0, 0, 0);
                  updateDrawableRect(0,0);
                  aiInc=0;aiIncNew=0;afIncNew=0;afInc=0;vgInc=0;ugInc=0;checkB=0;tag=0;

                  for(int i=0;i<aiIndex;i++){
                  rectImOldx[i] = 0;rectImOldy[i] = 0;rectImOldwidth[i] = 0;rectImOldheight[i] = 0;
                  // The converted arrays are only as long as the last Check made them.
                  if(i<rectImNewx.length){rectImNewx[i] = 0;rectImNewy[i] = 0;rectImNewwidth[i] = 0;rectImNewheight[i] = 0;}
                  imArea[i] = 0;
                  }
                  for(int i=0;i<afIndex;i++){rectFaOldx[i] = 0;rectFaOldy[i] = 0;rectFaOldwidth[i] = 0;rectFaOldheight[i] = 0;}
                  for(int i=0;i<vgIndex;i++){xStarV[i] = 0;yStarV[i] = 0;xPosV[i] = 0;yPosV[i] = 0;}
                  for(int i=0;i<ugIndex;i++){xStarU[i] = 0;yStarU[i] = 0;xPosU[i] = 0;yPosU[i] = 0;}
                  repaint();
                  }
               // Get the OM positions from the model and convert them to view coordinates.
                  rectImOMx     = storeValue.getIX();
                  rectImOMy     = storeValue.getIY();
                  rectImOMwidth = storeValue.getIW();
                  rectImOMheight= storeValue.getIH();
                  rectFaOMx     = storeValue.getFX();
                  rectFaOMy     = storeValue.getFY();
                  rectFaOMwidth = storeValue.getFW();
                  rectFaOMheight= storeValue.getFH();
                  // indexI sets the length of every converted array. Each x is scaled and shifted,
                  // each y is scaled, shifted and flipped using its height, and widths and heights
                  // are scaled with 1 added.
                  indexI        = storeValue.getaiIndexNew();
                  rectImNewx    = javaPixCoor1(rectImOMx,indexI,rectImOMheight,0);
                  rectImNewy    = javaPixCoor1(rectImOMy,indexI,rectImOMheight,1);
                  rectImNewwidth  = javaPixCoor2(rectImOMwidth,indexI);
                  rectImNewheight = javaPixCoor2(rectImOMheight,indexI);
                  repaint();
               }
            }
          }
          );
      // Listener to activate the Adjust Windows button to re-assign the
      // recorded windows (when checks are made).
       this.paneTwo.adButton.addActionListener(
            new ActionListener(){
               // Lets the user pick an image slot and overwrite it with the last released
               // rectangle. The dialog is sized from aiInc, and checkB is cleared as soon as it
               // opens, even if OK is never pressed, so Submit then asks for a new Check.
               public void actionPerformed(ActionEvent event){
                  if ("Adjust".equals(event.getActionCommand())) {
                     //Open dialog window to double check
                     aWin = new AdjustWindow(aiInc);
                     aWin.pack();
                     aWin.setVisible(true);
                  //When will the array data be stored
                    aWin.okButton.addActionListener(
                       new ActionListener(){
                          public void actionPerformed(ActionEvent event){
                             if ("OKval".equals(event.getActionCommand())) {
                                index = aWin.list.getSelectedIndex();
                                imageArea = storeValue.getImageArea();
                               //Want to ensure that only an array value between 0 and 4 should be requested.
                                if(index >=0 && index <5){
                                   rectImOldx[index]  = previousRectDrawn.x;
                                   rectImOldy[index]  = previousRectDrawn.y;
                                   rectImOldwidth[index] = previousRectDrawn.width;
                                   rectImOldheight[index]= previousRectDrawn.height;
                                   // The slot takes the model's current image area value,
                                   // replacing the value saved with the old rectangle.
                                   imArea[index]  = imageArea;
                                   // Zeroing the converted entry hides its outline, and because
                                   // the label needs a non-zero x, it also hides its label until
                                   // the next Check. Slots past the last Check's windows have no
                                   // converted entry.
                                   if(index<rectImNewx.length){
                                   rectImNewx[index] = 0;
                                   rectImNewy[index] = 0;
                                   rectImNewwidth[index] = 0;
                                   rectImNewheight[index] = 0;
                                   }
                                   // The label anchor moves to the new rectangle straight away;
                                   // the converted entry is refilled only by the next Check.
                                   labelOIx[index] = previousRectDrawn.x;
                                   labelOIy[index] = previousRectDrawn.y;
                                }
                                repaint();
                             }
                          }
                       }
                     );
                     checkB=0;
                 }
               }
            }
          );
      //Listener to activate the Submit Windows button which will ensure a CHECK has been
      //made.
       this.paneFour.swButton.addActionListener(
            new ActionListener(){
               // Final step. Without a confirmed Check it only warns. With one, Yes opens
               // PrintData with the model positions read at the last Check plus the current view
               // counts and labels, and No resets everything.
               public void actionPerformed(ActionEvent event){
                  if ("Submit".equals(event.getActionCommand())) {
                     //Warn if the windows have not been checked.
                     if(checkB==0){
                        JFrame aw = new JFrame();
                        toolkit.beep();
                        JOptionPane.showMessageDialog(aw,"You have not yet checked your windows using the CHECK WINDOWS button\n on Panel 2, please to so before Submiting the windows.","Check Window Warning",JOptionPane.WARNING_MESSAGE);
                        repaint();
                     }
                     if(checkB==1){
                        JFrame aw = new JFrame();
                        int result;
                        Object[] options = {"Yes, please PRINT", "No, please RESET"};
                        result=JOptionPane.showOptionDialog(aw,"Do you want the output for your chosen windows ?","Question Message",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
                        if(result==JOptionPane.YES_OPTION){
                           // aiInc and afInc are the current counts and can differ from the number
                           // of positions converted at the last Check. Adding windows after a
                           // Check does not clear checkB; only Adjust and the reset blocks do.
                           pData = new PrintData(rectImOMx,rectImOMy,rectImOMwidth,rectImOMheight,aiInc,rectFaOMx,rectFaOMy,afInc,labelOFx,labelOIx,imArea,storeValue);
                           pData.pack();
                           pData.setVisible(true);
                        }
                        if(result==JOptionPane.NO_OPTION){
          //RESET needed so it needs to be copied from ResetButton
                   pixValue = 0;
                   currentRect = new Rectangle(0, 0, 0, 0);
                   updateDrawableRect(0,0);
                   aiInc=0;afInc=0;vgInc=0;ugInc=0;checkB=0;checker=0;tag=0;

                   for(int i=0;i<aiIndex;i++){
                      rectImOldx[i] = 0;
                      rectImOldy[i] = 0;
                      rectImOldwidth[i] = 0;
                      rectImOldheight[i] = 0;
                      imArea[i] = 0;
                   }
                   for(int i=0;i<aiIncNew;i++){
                      rectImNewx[i] = 0;
                      rectImNewy[i] = 0;
                      rectImNewwidth[i] = 0;
                      rectImNewheight[i] = 0;
                   }
                   aiIncNew=0;
                   for(int i=0;i<afIndex;i++){
                      rectFaOldx[i] = 0;
                      rectFaOldy[i] = 0;
                      rectFaOldwidth[i] = 0;
                      rectFaOldheight[i] = 0;
                   }
                   afIncNew=0;
                   for(int i=0;i<vgIndex;i++){
                      xStarV[i] = 0;
                      yStarV[i] = 0;
                      xPosV[i] = 0;
                      yPosV[i] = 0;
                   }
                   for(int i=0;i<ugIndex;i++){
                      xStarU[i] = 0;
                      yStarU[i] = 0;
                      xPosU[i] = 0;
                      yPosU[i] = 0;
                   }
                   repaint();
                       }
                  }
               }
            }
         }
      );

       //Create a mouse listener and register it.
       MyListener listener = new MyListener(this); //the selection area!
       // The same listener is registered for both kinds of event, because drags are reported only
       // to motion listeners.
       addMouseListener(listener);
       addMouseMotionListener(listener);
   }

   /**
    * This descibes the use of mouse listeners on the view area.
    */
    static class MyListener extends MouseInputAdapter {

       /**
        * Every handler writes straight into the area's fields, so this listener and the button
        * actions work on one shared set of state.
        */
       private final SelectionArea area;

          MyListener(SelectionArea area) {
              this.area = area;
          }

          /**
           * Starts a new zero-size working rectangle at the press point. updateDrawableRect clips
           * it against w and h as captured by the last paint.
           */
          public void mousePressed(MouseEvent e) {
              int x = e.getX();
              int y = e.getY();
              area.currentRect = new Rectangle(x, y, 0, 0);
              area.updateDrawableRect(area.getWidth(), area.getHeight());
              area.repaint();
          }

          /**
           * Each drag step resizes from the fixed press corner. Width and height go negative when
           * dragging up or left, and updateDrawableRect normalises them.
           */
          public void mouseDragged(MouseEvent e) {
              updateSize(e);
          }

          /**
           * Order matters: updateSize runs first, then checkSize runs updateDrawableRect again
           * with the same point. That leaves previousRectDrawn equal to the final rectangle, which
           * the Image, Fast and Adjust actions store.
           */
          public void mouseReleased(MouseEvent e) {
              updateSize(e);
              checkSize(e);
          }

          /**
           * Repaints only the union of the new and previous rectangles, which erases the old
           * orange outline and draws the new one without repainting the whole view. For example,
           * previous (10,10,20,20) and new (10,10,30,25) repaint (10,10,30,25).
           */
          void updateSize(MouseEvent e) {
              int x = e.getX();
              int y = e.getY();
              area.currentRect.setSize(x - area.currentRect.x,
                                       y - area.currentRect.y);
              area.updateDrawableRect(area.getWidth(), area.getHeight());
              Rectangle totalRepaint = area.rectToDraw.union(area.previousRectDrawn);
                area.repaint(totalRepaint.x, totalRepaint.y,totalRepaint.width, totalRepaint.height);
          }


          /**
           * Runs four warnings on a finished drag: field of view, single-window size, overlap with
           * the saved windows, and total pixels including the new window. The union here equals
           * the final rectangle, because the preceding updateSize already moved rectToDraw to the
           * same bounds. No warning cancels anything.
           */
          void checkSize(MouseEvent e){
              area.imageArea = area.storeValue.getImageArea();
              int x = e.getX();
              int y = e.getY();
              area.currentRect.setSize(x - area.currentRect.x,
                                       y - area.currentRect.y);
              area.updateDrawableRect(area.getWidth(), area.getHeight());
              Rectangle totalRepaint = area.rectToDraw.union(area.previousRectDrawn);
              int p1 = totalRepaint.x;
              int p2 = totalRepaint.y;
              int p3 = totalRepaint.width;
              int p4 = totalRepaint.height;
              // The area of the finished rectangle, for example 50 by 20 gives 1000; a windowSize
              // result of 1 warns.
              int m  = p3*p4;
              area.fovValue = area.omFovTest.insideOmFov(p1,p2,p3,p4,area.factor);
              if(area.fovValue==1){
                 JFrame aw = new JFrame();
                 area.toolkit.beep();
                 JOptionPane.showMessageDialog(aw,"This window is outside the Optical Monitor Field of\n View (a 16 pixel margin has been included around \n   each science window to allow room for memory\n     windows). Please adjust the window (or \n          ignore this message if you are\n           applying a grism to a source).","OM FOV Warning",JOptionPane.WARNING_MESSAGE);
              }
              area.imSize =  area.sizeCheck.windowSize(m, area.imageArea);
              if(area.imSize==1){
                 JFrame aw = new JFrame();
                 area.toolkit.beep();
                 JOptionPane.showMessageDialog(aw,"This window is too large for an Image Mode Window, please adjust the window size.","Image Mode Warning",JOptionPane.WARNING_MESSAGE);
              }
              // The unsaved rectangle goes in first, followed by the saved sets with their current
              // counts, so the new window is checked without being stored.
              area.overlap = area.overCheck.overlapCheckOrange(
                             p1,
                             p2,
                             p3,
                             p4,
                             area.rectImOldx,
                             area.rectImOldy,
                             area.rectImOldwidth,
                             area.rectImOldheight,
                             area.aiInc,
                             area.rectFaOldx,
                             area.rectFaOldy,
                             area.rectFaOldwidth,
                             area.rectFaOldheight,
                             area.afInc,
                             area.factor,
                             0,
                             area.labelOFx,
                             area.labelOIx);
              if(area.overlap > 0){
                 JFrame aw = new JFrame();
                 area.toolkit.beep();
                 JOptionPane.showMessageDialog(aw,"One or more of your windows is overlapping, please redraw your windows\n           (a 16 pixel margin has been included around each science\n                  window to allow room for memory windows).","Window Area Warning",JOptionPane.WARNING_MESSAGE);
              }
              // pixCheckOrange reads the new window's area flag first, then the saved ones.
              int[] areas = new int[area.imArea.length + 1];
              // With five slots the combined array has six entries, and the new window's area
              // value sits at index 0.
              areas[0] = area.imageArea;
              System.arraycopy(area.imArea, 0, areas, 1, area.imArea.length);
              area.pixValue = area.sizeCheck.pixCheckOrange(p3,p4,area.rectImOldwidth,area.rectImOldheight,area.aiInc,area.afInc,areas);
              if (area.pixValue >= area.totArea) {
                 JFrame aw = new JFrame();
                 area.toolkit.beep();
                 JOptionPane.showMessageDialog(aw,"You have excced the total number of pixels alowed, either reduce\n the number of science windows or use smaller image windows .","Pixel Number Warning",JOptionPane.WARNING_MESSAGE);
              }
          }
    }

  /**
   * This sets up the method for the number of rectangles.
   * @param g A graphics componant.
   */
    public void paintComponent(Graphics g) {
        // Draws in layers. First come the background fill, the icon, the crosshair and frame, and
        // the compass in the rotated frame. Once a rectangle exists it adds the orange working
        // rectangle, green saved windows, grism lines and blue checked windows, then updates the
        // label. Later layers cover earlier ones.
        Graphics2D g2 = (Graphics2D)g;
        //The size of the viewing area is set >= (10,10).
        Dimension size = getSize();
        // These are stored in fields because updateDrawableRect clips against them; before the
        // first paint both are 0.
        w = size.width;
        h = size.height;

        //Set up the colours desired.
        Color alabaster   = new Color(255, 255, 230);
        Color lightYellow = new Color(255, 255, 224);
        Color paleGreen   = new Color(152, 251, 152);
        Color deepSkyBlue = new Color(0, 191, 255);
        Color tomato      = new Color(255, 99, 71);
        Color lightBlue   = new Color(180, 175, 255);

        //sets up some stroke sizes
       BasicStroke stroke_1 = new BasicStroke(1);
       BasicStroke stroke_2 = new BasicStroke(2);
       BasicStroke stroke_3 = new BasicStroke(3);

        //Set the graphic context to alabaster and fill the
        //whole screen with this colour.
        g.setColor(alabaster);
        // Filling first covers any part of the view that the icon does not reach.
        g.fillRect(0,0,w,h);

        //Aquire the current value for the Position Angle from the model and set
        //up the new transformation matrix.
        posAngle = storeValue.getPA();

        // The first paint rotates about the origin. Later paints translate to (300,300) first, and
        // together with the translate(-300,-300) below the rotation is about (300,300).
        if (firstTime){
            transformation.rotate(Math.toRadians(posAngle));
            firstTime = false;
        }
        else{
            transformation.setToIdentity();
            transformation.translate(arrayXY[0],arrayXY[1]);
            transformation.rotate(Math.toRadians(posAngle));
        }

        // The untransformed state is kept so each rotated layer can be undone before the next
        // layer is drawn unrotated.
        AffineTransform saveXform = g2.getTransform();
        AffineTransform current = new AffineTransform();
        current.concatenate(transformation);
        current.translate(-arrayXY[0],-arrayXY[1]);

        //The image is drawn rotated when the field flag was set at the
        //previous paint.
        if(value==1){
           g2.transform(current);
           super.paintComponent(g);
           g2.setTransform(saveXform);
        }
        else{
           super.paintComponent(g);
        }
        // The flag read here drives the overlays below and, at the next paint, the image rotation.
        value = storeValue.getPF();
        if(value==1){
           g.setColor(tomato);
           g2.setStroke(stroke_2);
           g.drawLine(arrayXY[0]-10,arrayXY[1],arrayXY[0]+10,arrayXY[1]);
           g.drawLine(arrayXY[0],arrayXY[1]-10,arrayXY[0],arrayXY[1]+10);
        }
        if(value==1){
           g.setColor(tomato);
           g2.setStroke(stroke_3);
           // Frame from 96 to 504 on both axes: the size is 512-96-8 = 408, and 96 + 408 = 504.
           g.drawRect(96,96,(512-96)-8,(512-96)-8);
           g2.setStroke(stroke_2);
        }
        if(value==1){
           // The compass is drawn in the rotated frame, so N and E turn with the position angle.
           // Each polygon runs out along the shaft, traces the head and returns, so it renders as
           // an arrow from (320,80).
           g2.transform(current);
           g.setColor(lightYellow);
           g2.setStroke(stroke_2);
           int finXs[]={320,320,325,320,315,320};
           int finYs[]={80,30,35,30,35,30};
           g.drawPolygon(finXs, finYs, finXs.length);
           g.drawString("N",317,25);
           int finXsi[]={320,280,285,280,285,280};
           int finYsi[]={80,80,85,80,75,80};
           g.drawPolygon(finXsi, finYsi, finXsi.length);
           g.drawString("E",267,85);
           g2.setTransform(saveXform);
        }
        // The overlays need rectToDraw, which exists only after a press or a reset, so before the
        // first press only the background, image and flag-driven marks appear.
        if (currentRect != null) {
            //Draw a rectangle on top of the image.
            g.setColor(Color.orange);
            g2.setStroke(stroke_1);
            g.drawRect(rectToDraw.x, rectToDraw.y,
                    rectToDraw.width - 1, rectToDraw.height - 1);
              //Set up the additional drawings
          //Saved windows are drawn in pale green
            g.setColor(paleGreen);
            g2.setStroke(stroke_2);
            // Saved windows are drawn only while the count is within the limit; labels are
            // numbered from 1 and offset into the rectangle.
            if(aiInc<=aiIndex){
               for(int i=1; i<= aiInc; i++){
                  g.drawRect(rectImOldx[i-1],rectImOldy[i-1],rectImOldwidth[i-1] - 1,rectImOldheight[i-1] - 1);
                  String str = String.valueOf(i);
                  g.drawString("Image "+str,rectImOldx[i-1]+10,rectImOldy[i-1]+15);
               }
            }
            if(afInc<=afIndex){
               for(int i=1; i<= afInc; i++){
                  g.drawRect(rectFaOldx[i-1],rectFaOldy[i-1],rectFaOldwidth[i-1] - 1,rectFaOldheight[i-1] - 1);
                  String str = String.valueOf(i);
                  g.drawString("Fast "+str,rectFaOldx[i-1]+15,rectFaOldy[i-1]+10);
               }
            }
      //V-grism lines are drawn in yellow
            g.setColor(Color.yellow);
            g2.setStroke(stroke_2);
            // Grism lines run from the press point to the stored edge point, in yellow for V and
            // light blue for U.
            if(vgInc<=vgIndex){
               for(int i=1; i<= vgInc; i++){ g.drawLine(xStarV[i-1],yStarV[i-1],xPosV[i-1],yPosV[i-1]);}
            }
            g.setColor(lightBlue);
            g2.setStroke(stroke_2);
            if(ugInc<=ugIndex){
               for(int i=1; i<= ugInc; i++){ g.drawLine(xStarU[i-1],yStarU[i-1],xPosU[i-1],yPosU[i-1]);}
            }
      //Checked windows are drawn in deepSkyBlue
            g.setColor(deepSkyBlue);
            g2.setStroke(stroke_2);
            // Converted counts come from the model on every paint, so the blue loops follow the
            // model rather than the arrays' lengths.
            aiIncNew = storeValue.getaiIndexNew();
            afIncNew = storeValue.getafIndexNew();
            // The blue overlay needs the plot flag from the last Check. Image windows use the
            // converted arrays, while fast windows reuse the saved view positions. An image label
            // appears only where the converted x is non-zero, and it is placed at the saved view
            // position.
            if(checker==1){
               if(aiIncNew!=0){
                  for(int i=1; i<= aiIncNew; i++){
                     g.drawRect(rectImNewx[i-1],rectImNewy[i-1],rectImNewwidth[i-1] - 1,rectImNewheight[i-1] - 1);
                     if(rectImNewx[i-1]!=0){
                        String str = String.valueOf(i);
                        g.drawString("Image "+str,rectImOldx[i-1]+10,rectImOldy[i-1]+15);
                     }
                  }
               }
               if(afIncNew!=0){
                  for(int i=1; i<= afIncNew; i++){
                     g.drawRect(rectFaOldx[i-1],rectFaOldy[i-1],rectFaOldwidth[i-1] - 1,rectFaOldheight[i-1] - 1);
                     String str = String.valueOf(i);
                     g.drawString("Fast "+str,rectFaOldx[i-1]+15,rectFaOldy[i-1]+10);
                  }
               }
               g2.setStroke(stroke_1);
            }
            //Update the label on the selection area.
            controller.updateLabel(rectToDraw);
        }
    }

    /**
     * Update the location & dimensions of the rectangle we're drawing.
     * @param width The width of the view area for the window.
     * @param height the height of the view area for the window.
     */
    void updateDrawableRect(int width, int height) {
        // Normalises and clips currentRect into rectToDraw. A negative size flips the start: a
        // press at x 50 dragged to 30 gives width -20, so rwidth is 20 and x = 50 - 20 + 1 = 31.
        // The right and bottom limits are w-5 and h-5 from the last paint, and the left and top
        // margin is 4.
        int x = currentRect.x;
        int y = currentRect.y;
        int rwidth = currentRect.width;
        int rheight = currentRect.height;
        //Make the width of a rectangle positive, if necessary.
        if (rwidth < 0) {
            rwidth = 0 - rwidth;
            x = x - rwidth + 1;
            if (x < 0) {
                rwidth += x;
                x = 0;
            }
        }
        //Make the height of a rectangle positive, if necessary.
        if (rheight < 0) {
            rheight = 0 - rheight;
            y = y - rheight + 1;
            if (y < 0) {
                rheight += y;
                y = 0;
            }
        }

        //The rectangle shall stay within the viewing area.
         int w = this.w;
         int h = this.h;
         int m = 0;
         // For example, w 600 gives a limit of 595; x 580 with width 30 reaches 610, so the width
         // becomes 595 - 580 + 1 = 16.
         if ((x + rwidth) > (w-m-5)) {
            rwidth = (w-m-5) - x + 1;
            if (rwidth < 0){
                rwidth = 0;
            }
         }
        if ((y + rheight) > (h-m-5)) {
            rheight = (h-m-5) -y + 1;
            if (rheight < 0) {
                rheight = 0;
            }
        }
        // Left and top margin of 4: x 1 with width 10 becomes x 4 with width 7. When the rectangle
        // lies wholly inside the margin, this step leaves a negative width.
        if (x < (m+4)) {
            rwidth = rwidth-(m+4-x);
            x = m+4;
        }
        if (y < (m+4)) {
            rheight = rheight-(m+4-y);
            y = m+4;
        }
        // Bounds are copied rather than the reference, so previousRectDrawn and rectToDraw stay
        // separate objects and the old bounds survive the update.
        if (rectToDraw != null) {
            previousRectDrawn.setBounds(rectToDraw.x, rectToDraw.y,
                                        rectToDraw.width, rectToDraw.height);
            rectToDraw.setBounds(x, y, rwidth, rheight);
        } else {
            rectToDraw = new Rectangle(x, y, rwidth, rheight);
        }
     }

     //The following method is designed to aid the plotting on the vgrism and ugrism lines
     //and hence help in the choice of region between different spectral orders.
     public int[] findXY(double bang, int x1, int y1){

        // Returns where a line from (x1,y1) at angle bang, in radians, meets the edge of a 600 by
        // 600 box. An angle of 0 goes to y = 0, angles up to pi/2 reach x = 600, pi goes to y =
        // 600, and angles past pi reach x = 0. For example, bang pi/4, x1 100 and y1 400 give 400
        // - 500/tan(pi/4), which truncates to -100, so the result is (600,-100).
        final double x0 = 0.0;
        final double y0 = 0.0;
        final double x3 = 600.0;
        final double y3 = 600.0;
        final double ang1 = Math.PI;
        final double ang2 = (Math.PI)/2;

        int[] output = new int[2];

        //The x and y coordinates are called xS1 and yS1 to avoid clashes with these names
        //elsewhere but are in reality simply x and y, i.e. xS2 is yS2 are not needed
        if(bang == 0){xS1 = x1;yS1 = y0;}
        if(bang > 0 && bang < ang2){xS1 = x3;yS1 = y1-((x3-x1)/Math.tan(bang));}
        if(bang == ang2){xS1 = x3;yS1 = y1;}
        // Angles between pi/2 and pi are shifted down by pi/2 first so the tangent grows from 0,
        // and each later range is shifted into its own quarter the same way. Angles outside 0 to
        // 2pi, including 2pi itself, match no case and return the previous call's point.
        if(bang > ang2 && bang < ang1){bang = bang - (Math.PI/2);xS1 = x3;yS1 = y1+((x3-x1)*Math.tan(bang));}
        if(bang == ang1){xS1 = x1;yS1 = y3;}
        if(bang > ang1 && bang < 3*(Math.PI)/2){bang = bang - (Math.PI);xS1 = x0;yS1 = y1+((x1-x0)/Math.tan(bang));}
        if(bang == 3*(Math.PI)/2){xS1 = x0;yS1 = y1;}
        if(bang > 3*(Math.PI)/2 && bang < 2*(Math.PI)){bang = bang - 3*(Math.PI)/2;xS1 = x0;yS1 = y1-((x1-x0)*Math.tan(bang));}
        // Truncation toward zero, like the other double-to-int conversions in this class.
        int xS1I = (new Double(xS1)).intValue();
        int yS1I = (new Double(yS1)).intValue();
        output[0] = xS1I;
        output[1] = yS1I;
        return output;
     }

     //This is the method for plotting FOV for the image windows from the coordinate pixel values from the
     //image example, aiIndex = number of image windows to convert.
     public int[] javaPixCoor1(int[] dataTemp,int aiIndex,int[] height, int dir){
        // Maps the first aiIndex model positions to view pixels; the parameter and the local
        // factor shadow the fields of the same names. With dir 0, x is divided by factor and
        // shifted by 96. With dir 1, the bottom edge y + height is scaled, flipped against 601 and
        // shifted by 96. For example, x 1004 gives 296, and y 502 with height 502 gives 304. Any
        // other dir leaves zeros.
        int[] software = new int[aiIndex];
        double factor  = 5.019607843137255;
        for(int i=0; i < aiIndex; i++){
           double pixel1=0;
           if(dir==0){
              pixel1  = ((dataTemp[i])/(factor))+96.0;
              software[i] = (new Double(pixel1)).intValue();
           }
           if(dir==1){
              pixel1  = 601.0 -((dataTemp[i]+height[i])/(factor))-96.0;
              software[i] = (new Double(pixel1)).intValue();
           }
        }
        return software;
     }

     /**
      * Scales model widths or heights to view pixels and adds 1, so 502 gives about 100.0 + 1,
      * which truncates to 101. The result has aiIndex entries, and that many entries are read from
      * dataTemp.
      */
     public int[] javaPixCoor2(int[] dataTemp,int aiIndex){
        int[] software = new int[aiIndex];
        double factor  = 5.019607843137255;
        for(int i=0; i < aiIndex; i++){
           double pixel1=0;
           pixel1  = dataTemp[i]/(factor) + 1.0;
           software[i] = (new Double(pixel1)).intValue();
        }
        return software;
     }
}
