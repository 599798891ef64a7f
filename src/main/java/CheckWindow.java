import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
*  Runs the algorithms that convert each window to OM pixels,
*  then adjusts them to the position, size and binning
*  constraints, checks them for overlaps, the total number of
*  pixels and the size of each image mode window, and stores
*  the results.
*  Inputs are:    Coordinates and sizes of rectangles
                  being used  in the Sky Windows of FOV Maps
                  Coordinates and sizes of rectangles
                  being used in the Sky Windows of IM
                  windows.
                  The total number of SW and IM windows
                  on the FOV Map.
                  The size of each existing IM window.
*
**/


public class CheckWindow{
    double val1,val2,val3,val4;
    int val11,val22,val33,val44;
    int tester;
    /**
     * Used squared to rescale a pixel area; 256 pixels times factor1 is exactly 51.
     */
    double factor1=0.19921875;
    int pixV=0,totArea=432698;
    int flag=0;
    Toolkit toolkit =  Toolkit.getDefaultToolkit();
    StoreData storeData;
    OverlapCheck oCheck=new OverlapCheck();
    SizeCheck sCheck=new SizeCheck();

    CheckWindow(){}

    /**
	 *  Execution constructor
     * @param aiXIndex
     * @param aiYIndex
     * @param aiWidth
     * @param aiHeight
     * @param aiIndexNum
     * @param afXIndex
     * @param afYIndex
     * @param afWidth
     * @param afHeight
     * @param afIndexNum
     * @param aXoverlap
     * @param aYoverlap
     * @param aImSize
     * @param storeData
     */
    CheckWindow(int[] aiXIndex, int[] aiYIndex, int[] aiWidth,
    int[] aiHeight, int aiIndexNum, int[]afXIndex,
     int[] afYIndex, int[] afWidth, int[] afHeight,
    int afIndexNum,int[] aXoverlap, int[] aYoverlap,
    int[]aImSize, StoreData storeData){
        int iX[]=new int[aiIndexNum];
        int iY[]=new int[aiIndexNum];
        int iW[]=new int[aiIndexNum];
        int iH[]=new int[aiIndexNum];
        int fX[]=new int[afIndexNum];
        int fY[]=new int[afIndexNum];
        int fW[]=new int[afIndexNum];
        int fH[]=new int[afIndexNum];
        int iX2[]=new int[aiIndexNum];
        int iY2[]=new int[aiIndexNum];
        int factI[]=new int[aiIndexNum];
        int factJ[]=new int[aiIndexNum];
        int test=0;
        int leftSide=0,rightSide=1;
        int tempAIIndexNum,tempAFIndexNum;   // These are temporary index numbers to be used only within this method
        this.storeData=storeData;

        tempAIIndexNum = aiIndexNum;
        tempAFIndexNum = afIndexNum;
        // The counts as given are stored first, and replaced only when trimming happens below.
        storeData.setaiIndexNew(tempAIIndexNum);
        storeData.setafIndexNew(tempAFIndexNum);
        // At most 5 windows in total, and only the image mode windows are dropped to reach it.
        // Example: 4 image and 3 sky windows give 7, so 4-(7-5)=2 image windows are kept and only
        // the first two entries are read.
        if(tempAIIndexNum+tempAFIndexNum>5){
            tempAIIndexNum=tempAIIndexNum-((tempAIIndexNum+tempAFIndexNum)-5);
            storeData.setaiIndexNew(tempAIIndexNum);
            JFrame infoWindow8=new JFrame();
            toolkit.beep();
            JOptionPane.showMessageDialog(infoWindow8,
            "The total number of Science Windows exceeds 5, one or more \nImage Mode Windows have been removed to compensate.", " Information",JOptionPane.INFORMATION_MESSAGE);
        }

// Convert input (from the map) coordinates to pixels
	iX=omPixCoor1(aiXIndex, tempAIIndexNum, aiHeight, leftSide);
        // Y uses rightSide so the map y is turned round using the window height.
        iY=omPixCoor1(aiYIndex, tempAIIndexNum, aiHeight, rightSide);
        iH=omPixCoor2(aiHeight, tempAIIndexNum);
        iW=omPixCoor2(aiWidth, tempAIIndexNum);

        fX=omPixCoor1(afXIndex, tempAFIndexNum, afHeight, leftSide);
        fY=omPixCoor1(afYIndex, tempAFIndexNum, afHeight, rightSide);
        fH=omPixCoor2(afHeight, tempAFIndexNum);
        fW=omPixCoor2(afWidth, tempAFIndexNum);

/**
 *  iX2 and iY2 are the adjusted coordinates
 * (O.M. X min should  be greater than
 *  ACQ_X_ORIGIN = 16) and the sizes are limited
 *  so that OM X maximum = 2032
 **/

       iX2=minValCoor(iX, tempAIIndexNum);
       iY2=minValCoor(iY, tempAIIndexNum);
       // Widths are capped against the clamped X, so minValCoor must run before maxValCoor.
       iW=maxValCoor(iX2, iW, tempAIIndexNum);
       iH=maxValCoor(iY2, iH, tempAIIndexNum);
/**
 *  factI and factJ are the adjusted coordinates in order
 *  to be an even number.
 **/
        factI=oddOrEven(iX2, tempAIIndexNum);
        factJ=oddOrEven(iY2, tempAIIndexNum);

/**
 *  iW and iH are the adjusted sizes in order
 *  to run with a binning of 16.
 **/
        iW=factorVal(iW, tempAIIndexNum, test, leftSide);
        iH=factorVal(iH, tempAIIndexNum, test, rightSide);
//Overlapcheck-----------
        int trial=0;
tester=1;
        int overlap=1,step=16;
        // Each detected overlap adds one more pass with a smaller step
        while (trial<overlap){
            step=16-overlap+1;
            test=oCheck.overlapCheck(factI, factJ, iW, iH, tempAIIndexNum,
            fX, fY, fW, fH, tempAFIndexNum, step, tester,  aXoverlap, aYoverlap);
            if(test>0){
                overlap=overlap+1;
            }
            trial=trial+1;
        }
        // temp[0] counts the overlapping passes. Example: two overlapping passes and then a clear
        // one leave step 14 and temp[0]=2, so each window moves in by 2 and its width and height
        // shrink by 4. With no overlap temp[0] is 0 and nothing changes.
        int temp[] = new int[2];
        temp[0]=16-step;
        temp[1] = 0;
        // The shift is rounded up to even so the even coordinates from oddOrEven stay even. Only
        // temp[0] is read.
        int evenTemp[] = oddOrEven(temp, 1);
        for (int i=0; i<tempAIIndexNum; i++) {
            iX2[i] = factI[i] + evenTemp[0];
            iY2[i] = factJ[i] + evenTemp[0];
            iW[i]=iW[i]-2*(temp[0]);
            iH[i]=iH[i]-2*(temp[0]);
        }


//-------------------
        if(iX2!=aiXIndex) {
            flag=1;
        }
        if(iY2!=aiYIndex) {
            flag=1;
        }
        if(iW!=aiWidth) {
            flag=1;
        }
        if(iH!=aiHeight) {
            flag=1;
        }
        // With no image windows the result is always reported as unchanged.
        if(tempAIIndexNum==0){
            flag=0;
        }

    // Later checks overwrite flag, so a size warning (4) hides a pixel total warning (3), and
    // either hides 0 and 1.
    pixV=sCheck.pixCheck(iW, iH, tempAIIndexNum, tempAFIndexNum, aImSize);
    if(pixV>=totArea) {
        toolkit.beep();
        flag=3;
    }

	for(int i=0;i<tempAIIndexNum;i++){
        // Area rescaled by factor1 squared and truncated. Example: 256 x 256 gives 51 x 51 = 2601.
        // aImSize needs an entry for each kept image window.
        double aa= (iW[i])*(iH[i])*factor1*factor1;
        int SVal=new Double(aa).intValue();
        int imw=aImSize[i];
        int flag2=sCheck.windowSize(SVal, imw);
        if(flag2==1){
            toolkit.beep();
            flag=4;
        }
    }

// Store the checked values.
    storeData.setIX(iX2);
	storeData.setIY(iY2);
	storeData.setIW(iW);
	storeData.setIH(iH);
    storeData.setFX(fX);
	storeData.setFY(fY);
	storeData.setFW(fW);
	storeData.setFH(fH);

// Only flags 0 and 1 set plot to 1; the warnings set it to 0.
if(flag==0){
JFrame infoWindow6=new JFrame();
toolkit.beep();
JOptionPane.showMessageDialog(infoWindow6,
"Windows have been checked, and are ready for re-plotting in blue.", " Information",JOptionPane.INFORMATION_MESSAGE);
storeData.setPlot(1);
   }
if(flag==1){
JFrame infoWindow10=new JFrame();
toolkit.beep();
JOptionPane.showMessageDialog(infoWindow10,
"Windows have been checked, and slightly adjusted\n to comply with constraints. They are ready to be plotted in blue.", " Information",JOptionPane.INFORMATION_MESSAGE);
storeData.setPlot(1);
   }
if(flag==2){
JFrame infoWindow11=new JFrame();
toolkit.beep();
JOptionPane.showMessageDialog(infoWindow11,
"One or more windows overlap when the OM FOV is rotated\n through 360<sup>o</sub>," +
" you should adjust the size and shape of your windows.", " Roll Angle Ambiguity",JOptionPane.WARNING_MESSAGE);
storeData.setPlot(0);
	}
if(flag==3){
JFrame infoWindow12=new JFrame();
toolkit.beep();
JOptionPane.showMessageDialog(infoWindow12,
"You have excced the total number of pixels alowed, either reduce\n the number of science windows or use smaller image windows .",
"Pixel Number Warning",JOptionPane.WARNING_MESSAGE);
storeData.setPlot(0);
	}
if(flag==4){
JFrame infoWindow14=new JFrame();
toolkit.beep();
JOptionPane.showMessageDialog(infoWindow14,
"One or more of your added Image Mode Windows is too larger,\n please reduce the size of your image windows.", "Image Window Size Warning",JOptionPane.WARNING_MESSAGE);
storeData.setPlot(0);
	}

    }
    //Converts map coordinates to pixels
    public int[] omPixCoor1(int[] aa, int bb, int[] cc,int flag2){
        int pix[]=new int[bb];
        double fact=5.019607843137255;
        for(int i=0;i<bb;i++){
            if(flag2==0) {
                // Offset by 96, scaled and truncated toward zero. Example: x=106 gives
                // 10*5.0196=50.19, so 50. Below 96 the result is negative; for image windows
                // minValCoor then raises it to 16.
                double aa1=(aa[i]-96.000)*fact;
                pix[i]=new Double(aa1).intValue();
            }
            if(flag2==1) {
                // Measured from the window's bottom edge counted up from 601. Example: y=400, h=50
                // gives (601-450-96)*5.0196=276.08, so 276.
                double aa1=((601.000-(aa[i]+cc[i]))-96.000)*fact;
                pix[i]=new Double(aa1).intValue();
            }
        }
        return pix;
    }

    //Converts map sizes to pixels
    public int[] omPixCoor2(int[] aa, int bb){
        int pix[]=new int[bb];
        double fact=5.019607843137255;
        for(int i=0;i<bb;i++){
            // One map unit is taken off before scaling. Example: 21 gives 20*5.0196=100.39, so
            // 100.
            double aa1=(aa[i]-1.000)*fact;
            pix[i]=new Double(aa1).intValue();
        }
        return pix;
    }
// Adjusts values to fit the minimum constraints
    public int[] minValCoor(int[] aa,int bb){
    	int[] pix1=new int[bb];
		for (int i=0;i<bb;i++) {
    		// Example: 10 becomes 16, 40 stays 40.
    		if(aa[i] < 16){
    			pix1[i]=16;
            }else{
    			pix1[i]=aa[i];
            }
    	}
        return pix1;
    }
// Adjusts values to fit the maximum constraints
    public int[] maxValCoor(int[] aa,int[] bb,int cc){
    	int[] pix1=new int[cc];
        int total=16+2016;
		for (int i=0;i<cc;i++) {
    		// Caps x+w at 2032. Example: x=2000, w=100 gives w=32.
    		if(aa[i] + bb[i] < total){
        		pix1[i]=bb[i];
            }else {
        		pix1[i]=total-aa[i];
            }
    	}
        return pix1;
    }
// Adjusts values to be  even numbered.
    public int[] oddOrEven(int aa[], int bb){
    	int a,b;
    	int pix3[]=new int[bb];
    	for (int i=0; i<bb; i++){
    		a=aa[i]/2;
    		b=(aa[i]+1)/2;
    		int jj=a-b;
    		// For odd n, (n+1)/2 is one above n/2, so jj is -1 and n is raised by one: 17 becomes
    		// 18. Only the first bb entries are read.
    		if (jj==0){
    			pix3[i]=aa[i];
            }else if(jj<0){
    			pix3[i]=aa[i]+1;
            }
    	}
    	return pix3;
    }
// Adjusts values to operate with  binning value
// at 16.
     public int[] factorVal(int aa[], int bb, int test, int aa3){
        int a,b;
        int factor=16;
        int pix3[]=new int[bb];
    	for (int i=0; i<bb; i++){
    		a=aa[i]/factor;
    		b=(aa[i]+(factor-1))/factor;
    		int jj=a-b;
    		// jj is 0 only for multiples of 16; anything else is rounded down: 100 becomes 96, 15
    		// becomes 0.
    		if (jj==0){
    			pix3[i]=aa[i];
            }else if(jj<0){
    			pix3[i]=(aa[i]/factor)*factor;
            }
            // With test 1 every size is replaced by 22 (aa3 0) or 23 (aa3 1).
            if(test==1){
                if(aa3==0){
                    pix3[i]=22;
                }
                else if(aa3==1){
                    pix3[i]=23;
                }
            }
     	}
        return pix3;
    }
}
