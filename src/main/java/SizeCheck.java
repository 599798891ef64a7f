public class SizeCheck{

	int ciArea, faArea;
	int [] widthN = new int[6];
	int [] heightN = new int[6];
	int [] width = new int[5];
	int [] height = new int[5];
	int imSize;

	SizeCheck(){}

	/**
	 * Returns 0 when size is below windowWidth, else 1, and keeps the result in imSize.
	 */
	public int windowSize(int size, int windowWidth){

		if(size < windowWidth)
			imSize = 0;
		else if(size >= windowWidth)
			imSize = 1;

		return imSize;
	}

	/**
	 * Puts the new CI first and the first five of cixa/ciya after it. cia+1 must not exceed 6, and
	 * cempty needs that many entries.
	 */
	public int pixCheckOrange(int cix, int ciy, int[] cixa, int[] ciya, int cia, int fa, int[] cempty){

		int totalCi=0, totalFa=0, tot=0;

		int ciNew = cia+1;
		
		//create CI in plotting list
		int[] cixa1 = new int[6];
		int[] ciya1 = new int[6];

		//CI HxW initial
		cixa1[0] = cix;
		ciya1[0] = ciy;
		//rest of CIs
		for(int i=1; i<6; i++){

			cixa1[i] = cixa[i-1];
			ciya1[i] = ciya[i-1];
		}

		for(int i=0; i<ciNew; i++){

			// Squaring, then taking the root, gives the magnitude, so -30 becomes 30.
			double dx = Math.sqrt(cixa1[i]*cixa1[i]);
			widthN[i] = new Double(dx).intValue();
			double dy = Math.sqrt(ciya1[i]*ciya1[i]);
			heightN[i] = new Double(dy).intValue();

			//halve width and height for the default image area
			if(cempty[i] == 37186){

				widthN[i] = widthN[i]/2;
				heightN[i] = heightN[i]/2;
			}

			// Example: a 100x60 CI at the default area gives 50*30 = 1500; two FAs add 2*44, for
			// 1588.
			ciArea = widthN[i]*heightN[i];
			totalCi += ciArea;
		}

		//fixed area for each FA
		for(int j=0; j<fa; j++){

			faArea = 44;
			totalFa += faArea; 
		}

		tot = 0;
		tot += totalCi + totalFa;

		return tot;
	}


	/**
	 * Works like pixCheckOrange without the added CI, and counts 20 per FA; cia must not exceed 5.
	 */
	public int pixCheck(int[] cixa1, int[] ciya1, int cia, int fa, int[] cempty){

		int totalCi=0, totalFa=0, tot=0;

		//CI HxW initial
		for(int i=0; i<cia; i++){

			double dx = Math.sqrt(cixa1[i]*cixa1[i]);
			width[i] = new Double(dx).intValue();
			double dy = Math.sqrt(ciya1[i]*ciya1[i]);
			height[i] = new Double(dy).intValue();

			//halve width and height for the default image area
			if(cempty[i] == 37186){

				width[i] = width[i]/2;
				height[i] = height[i]/2;
			}

			ciArea = width[i]*height[i];
			totalCi += ciArea;
		}

		//fixed area for each FA
		for(int j=0; j<fa; j++){

			faArea = 20;
			totalFa += faArea; 
		}

		tot = 0;
		tot += totalCi + totalFa;

		return tot;
	}// end of pixCheck
	
}// end of SizeCheck
