/**
 * Scores how much a set of axis-aligned rectangles overlap, as an integer. Each method first drops
 * the A and B entries whose keep value is 700 and makes the widths and heights non-negative. It
 * then compares every pair of rectangles using eight strict-inequality flags, and each pair that
 * overlaps on both axes adds 1 for each axis where the edges cross. A rectangles are widened by
 * margin on every side while B rectangles are not, and A–A, A–B and B–B pairs all count.
 * overlapCheckOrange also puts a new rectangle in the A group, and both methods write their edges
 * and flags into shared instance fields for each comparison.
 */
public class OverlapCheck{

	/**
	 * Comparison flags for the pair being scored, each 0 or 1: val1 to val4 compare x edges and
	 * val5 to val8 compare y edges, and each pair sets all eight before they are read.
	 */
	int val1;
	int val2;
	int val3;
	int val4;
	int val5;
	int val6;
	int val7;
	int val8;

	/**
	 * Flag sums (0 to 4) and per-axis crossing results for A–A pairs; the F group holds the same
	 * for B–B pairs and the unsuffixed group for A–B pairs.
	 */
	int xvalI;
	int yvalI;
	int xtestI;
	int ytestI;

	int xvalF;
	int yvalF;
	int xtestF;
	int ytestF;

	int xval;
	int yval;
	int xtest;
	int ytest;

	int testVal;

	/**
	 * Edges of the current A rectangle (Ii) and of its A partner (Ij), margin included; the outer
	 * loop sets the Ii values once per rectangle and both inner loops of that pass read them.
	 */
	int y1Ii;
	int y2Ii;
	int y1Ij;
	int y2Ij;

	/**
	 * Edges of the B rectangle compared with the current A rectangle (y here, x1Fk and x2Fk
	 * below), without margin.
	 */
	int y1Fk;
	int y2Fk;

	/**
	 * Edges of two B rectangles compared with each other, without margin.
	 */
	int y1Fi;
	int y2Fi;
	int y1Fj;
	int y2Fj;

	int x1Ii;
	int x2Ii;
	int x1Ij;
	int x2Ij;

	int x1Fk;
	int x2Fk;

	int x1Fi;
	int x2Fi;
	int x1Fj;
	int x2Fj;

	OverlapCheck(){	
    }
	

	/**
	 * Scores the new rectangle (x0, y0, w0, h0) together with the kept A and kept B rectangles.
	 * Each array must hold at least its count of entries, and keepA and keepB must be at least
	 * countA and countB long. Nested pairs add 0, so a result of 0 can still mean one rectangle
	 * lies inside another.
	 */
	public int overlapCheckOrange(int x0, int y0, int w0, int h0,
                           		int[] xsA, int[] ysA, int[] wsA, int[] hsA, int countA,
			                    int[] xsB, int[] ysB, int[] wsB, int[] hsB, int countB,
			                    int margin, int mode, int[] keepB, int[] keepA){

		int sumII = 0;
		int totalI = 0;
		int sumFF = 0;
		int totalF = 0;
		int sumIF = 0;

		// Counts the kept entries first so the kept arrays can be sized exactly; for example,
		// keepB {700, 1, 0} gives nB 2.
		int nB = 0;
		for(int m = 0;m < countB;m++){
			if (keepB[m]!=700){
				nB++;
			}
		}

		int nA = 0;
		for(int n = 0;n < countA;n++){
			if (keepA[n]!=700) {
				nA++;
			}
		}

		// copy only the entries not marked with 700
		int[] keptXA = new int[nA];
		int[] keptYA = new int[nA];
		int[] keptWA = new int[nA];
		int[] keptHA = new int[nA];
		int[] keptXB = new int[nB];
		int[] keptYB = new int[nB];
		int[] keptWB = new int[nB];
		int[] keptHB = new int[nB];
		int index = 0;

		// Compacts the kept B entries in their original order, and index ends equal to nB.
		for(int m = 0;m < countB;m++){
			if (keepB[m]!=700){
				keptXB[index] = xsB[m];
				keptYB[index] = ysB[m];
				keptWB[index] = wsB[m];
				keptHB[index] = hsB[m];
				index++;
			}
		}

		int indexA = 0;
		for(int n = 0;n < countA;n++){
			if (keepA[n]!=700){
				keptXA[indexA] = xsA[n];
				keptYA[indexA] = ysA[n];
				keptWA[indexA] = wsA[n];
				keptHA[indexA] = hsA[n];
				indexA++;
			}
		}

		// At least six slots hold the new rectangle plus the kept A rectangles.
		int[] rectX = new int[Math.max(6,nA+1)];
		int[] rectY = new int[Math.max(6,nA+1)];
		int[] rectW = new int[Math.max(6,nA+1)];
		int[] rectH = new int[Math.max(6,nA+1)];

		// Only the first nA+1 slots are scored, so the zero padding past them is never compared.
		int rectCount = nA + 1;// to incorporate new rectangle
		rectX[0] = x0;
	    rectY[0] = y0;
	    rectW[0] = w0;
	    rectH[0] = h0;
		 
		// Slot 0 holds the new rectangle, so kept A entry r1-1 goes to slot r1; for example, nA 2
		// fills slots 1 and 2 and zeroes slots 3 to 5.
		for(int r1 = 1;r1 < rectX.length;r1++){
			if ((r1-1)<nA){
				rectX[r1] = keptXA[r1-1];
				rectY[r1] = keptYA[r1-1];
				rectW[r1] = keptWA[r1-1];
				rectH[r1] = keptHA[r1-1];
			}
			if ((r1-1)>=nA){
				rectX[r1] = 0;
				rectY[r1] = 0;
				rectW[r1] = 0;
				rectH[r1] = 0;
			}
		}	

		if (mode==0) testVal = 5;
		else if (mode==1) testVal = 16;

			// widths and heights made non-negative
			for(int a0 = 0; a0 < rectCount; a0++){
				// sqrt(w*w) gives |w| as a double; for example, w -30 gives 30.0, which is
				// truncated back to 30.
				double h11 = Math.sqrt(rectW[a0] * rectW[a0]);
				rectW[a0] = new Double(h11).intValue();
				double h111 = Math.sqrt(rectH[a0] * rectH[a0]);
				rectH[a0] = new Double(h111).intValue();
			}

			for(int a1 = 0; a1 < nB; a1++){
				double h1 = Math.sqrt(keptWB[a1] * keptWB[a1]);
				keptWB[a1] = new Double(h1).intValue();
				double h2 = Math.sqrt(keptHB[a1] * keptHB[a1]);
				keptHB[a1] = new Double(h2).intValue();
			}
			// mode 0 flips y within a height of 600
			for(int a = 0; a < rectCount; a++){
				// The margin widens the rectangle on all four sides: x 100, w 50 and margin 5 give
				// x edges 95 and 155. In mode 0, y 100 and h 40 give y edges 600-145=455 and
				// 600-95=505, so y1 stays below y2.
				if (mode==0){
					x1Ii = rectX[a]-margin;
					x2Ii = rectX[a]+rectW[a]+margin;
					y1Ii = 600-(rectY[a]+rectH[a]+margin);
					y2Ii = 600-(rectY[a]-margin);
				}
				if (mode==1){
					x1Ii = rectX[a]-margin;
					x2Ii = rectX[a] + rectW[a]+margin;
					y1Ii = rectY[a]-margin;
					y2Ii = rectY[a]+rectH[a]+margin;
				}

			// Starting at a+1 visits each unordered pair once and never compares a rectangle with
			// itself.
			for(int b = 1+a; b < rectCount; b++){
				if (mode==0){
					x1Ij = rectX[b]-margin;
					x2Ij = rectX[b]+rectW[b]+margin;
					y1Ij = 600-(rectY[b]+rectH[b]+margin);
					y2Ij = 600-(rectY[b]-margin);
				}
				if (mode==1){
					x1Ij = rectX[b]-margin;
					x2Ij = rectX[b]+rectW[b]+margin;
					y1Ij = rectY[b]-margin;
					y2Ij = rectY[b]+rectH[b]+margin;
				}
				// Each flag is 1 only on a strict inequality, so two equal coordinates give 0.
				if (x1Ii<x1Ij) val1 = 1;
			    else val1 = 0;

			    if (x2Ii<x1Ij) val2 = 1;
			    else val2 = 0;

			    if (x1Ii<x2Ij) val3 = 1;
			    else val3 = 0;

			    if (x2Ii<x2Ij) val4 = 1;
			    else val4 = 0;

			    if (y1Ii<y1Ij) val5 = 1;
			    else val5 = 0;

			    if (y2Ii<y1Ij) val6 = 1;
			    else val6 = 0;

			    if (y1Ii<y2Ij) val7 = 1;
			    else val7 = 0;

			    if (y2Ii<y2Ij) val8 = 1;
			    else val8 = 0;

				xvalI = val1+val2+val3+val4;
				yvalI = val5+val6+val7+val8;

				// Odd sums map to 1 (the edges cross) and even sums map to 0.
				switch(xvalI){
					case 0: xtestI = 0;
					break;
					case 1: xtestI = 1;
					break;
					case 2: xtestI = 0;
					break;
					case 3: xtestI = 1;
					break;
					case 4: xtestI = 0;
					break;
				}
	
				switch(yvalI){
					case 0: ytestI = 0;
					break;
					case 1: ytestI = 1;
					break;
					case 2: ytestI = 0;
					break;
					case 3: ytestI = 1;
					break;
					case 4: ytestI = 0;
					break;
				}
				// A pair counts only if it overlaps on both axes. It then adds the number of axes
				// where the edges cross, from 0 to 2. Example: x sum 3 and y sum 2 add 1+0=1. Two
				// identical rectangles add 2.
				if ((xvalI!=0)&&(xvalI!=4)&&(yvalI!=0)&&(yvalI!=4)) sumII+=xtestI+ytestI;
			}

			// Compares the current A rectangle, with its margin, against each kept B rectangle
			// without margin; x1Ii to y2Ii still hold the values set for index a.
			for(int b = 0; b < nB; b++){
				if (mode==0){
					x1Fk = keptXB[b];
					x2Fk = keptXB[b] + keptWB[b];
					y1Fk = 600-(keptYB[b] + keptHB[b]);
					y2Fk = 600-keptYB[b];
				}
				if (mode==1){
					x1Fk = keptXB[b];
					x2Fk = keptXB[b] + keptWB[b];
					y1Fk = keptYB[b];
					y2Fk = keptYB[b] + keptHB[b];
				}

				if (x1Ii<x1Fk) val1 = 1;
			    else val1 = 0;

			    if (x2Ii<x1Fk) val2 = 1;
			    else val2 = 0;

			    if (x1Ii<x2Fk) val3 = 1;
			    else val3 = 0;

			    if (x2Ii<x2Fk) val4 = 1;
			    else val4 = 0;

			    if (y1Ii<y1Fk) val5 = 1;
			    else val5 = 0;

			    if (y2Ii<y1Fk) val6 = 1;
			    else val6 = 0;

			    if (y1Ii<y2Fk) val7 = 1;
			    else val7 = 0;

			    if (y2Ii<y2Fk) val8 = 1;
			    else val8 = 0;

				xval = val1+val2+val3+val4;
				yval = val5+val6+val7+val8;
				
				switch(xval){
					case 0: xtest = 0;
					break;
					case 1: xtest = 1;
					break;
					case 2: xtest = 0;
					break;
					case 3: xtest = 1;
					break;
					case 4: xtest = 0;
					break;
				}
	
				switch(yval){
					case 0: ytest = 0;
					break;
					case 1: ytest = 1;
					break;
					case 2: ytest = 0;
					break;
					case 3: ytest = 1;
					break;
					case 4: ytest = 0;
					break;
				}
				// This uses the same rule as A–A pairs: the pair must overlap on both axes and
				// then adds 0 to 2 into sumIF.
				if ((xval!=0)&&(xval!=4)&&(yval!=0)&&(yval!=4)) sumIF+=xtest+ytest;
			}

			// Reassigned on every pass; because sumII and sumIF only grow, the value after the
			// last pass is the full A total.
			totalI = sumII+sumIF;
			}
			
			// B–B pairs use raw edges without margin and read none of the A edges.
			for(int a2 = 0; a2 < nB; a2++){
				if (mode==0){
					x1Fi = keptXB[a2];
					x2Fi = keptXB[a2] + keptWB[a2];
					y1Fi = 600-(keptYB[a2] + keptHB[a2]);
					y2Fi = 600-keptYB[a2];
				}
				if (mode==1){
					x1Fi = keptXB[a2];
					x2Fi = keptXB[a2] + keptWB[a2];
					y1Fi = keptYB[a2];
					y2Fi = keptYB[a2] + keptHB[a2];
				}
				
			// Visits each unordered B pair once.
			for(int b2 = 1+a2; b2 < nB; b2++){
				if (mode==0){
					x1Fj = keptXB[b2];
					x2Fj = keptXB[b2] + keptWB[b2];
					y1Fj = 600-(keptYB[b2] + keptHB[b2]);
					y2Fj = 600-keptYB[b2];
				}
				if (mode==1){
					x1Fj = keptXB[b2];
					x2Fj = keptXB[b2] + keptWB[b2];
					y1Fj = keptYB[b2];
					y2Fj = keptYB[b2] + keptHB[b2];
				}

				if (x1Fi<x1Fj) val1 = 1;
			    else val1 = 0;

			    if (x2Fi<x1Fj) val2 = 1;
			    else val2 = 0;

			    if (x1Fi<x2Fj) val3 = 1;
			    else val3 = 0;

			    if (x2Fi<x2Fj) val4 = 1;
			    else val4 = 0;

			    if (y1Fi<y1Fj) val5 = 1;
			    else val5 = 0;

			    if (y2Fi<y1Fj) val6 = 1;
			    else val6 = 0;

			    if (y1Fi<y2Fj) val7 = 1;
			    else val7 = 0;

			    if (y2Fi<y2Fj) val8 = 1;
			    else val8 = 0;

				xvalF = val1+val2+val3+val4;
				yvalF = val5+val6+val7+val8;

				switch(xvalF){
					case 0: xtestF = 0;
					break;
					case 1: xtestF = 1;
					break;
					case 2: xtestF = 0;
					break;
					case 3: xtestF = 1;
					break;
					case 4: xtestF = 0;
					break;
			}
	
				switch(yvalF){
					case 0: ytestF = 0;
					break;
					case 1: ytestF = 1;
					break;
					case 2: ytestF = 0;
					break;
					case 3: ytestF = 1;
					break;
					case 4: ytestF = 0;
					break;
				}
				// Adds 0 to 2 for each B pair that overlaps on both axes.
				if ((xvalF!=0)&&(xvalF!=4)&&(yvalF!=0)&&(yvalF!=4)) sumFF+=xtestF+ytestF;

			}
			// Stays 0 when nB is 0 or 1, because no B pair exists.
			totalF=sumFF;
			
			}

		// Sum of the A–A, A–B and B–B contributions.
		return (totalI+totalF);
	}



	/**
	 * Scores like overlapCheckOrange but with no new rectangle, so only A–A pairs among the kept A
	 * entries, A–B pairs and B–B pairs count. With nA 0 the A loop never runs and totalI stays 0,
	 * so only B–B pairs contribute.
	 */
	public int overlapCheck(int[] xsA, int[] ysA, int[] wsA, int[] hsA, int countA,
			                int[] xsB, int[] ysB, int[] wsB, int[] hsB, int countB,
			                int margin, int mode, int[] keepB, int[] keepA){

		int sumII = 0;
		int totalI = 0;
		int sumFF = 0;
		int totalF = 0;
		int sumIF = 0;

		// Counting before copying sizes the kept arrays exactly.
		int nB = 0;
		for(int m = 0;m < countB;m++){
			if (keepB[m]!=700){
				nB++;
			}
		}

		int nA = 0;
		for(int n = 0;n < countA;n++){
			if (keepA[n]!=700) {
				nA++;
			}
		}

		// copy only the entries not marked with 700
		int[] keptXA = new int[nA];
		int[] keptYA = new int[nA];
		int[] keptWA = new int[nA];
		int[] keptHA = new int[nA];
		int[] keptXB = new int[nB];
		int[] keptYB = new int[nB];
		int[] keptWB = new int[nB];
		int[] keptHB = new int[nB];
		int index = 0;

		// Compacts the kept B entries in order, and then the kept A entries below in the same way.
		for(int m = 0;m < countB;m++){
			if (keepB[m]!=700){
				keptXB[index] = xsB[m];
				keptYB[index] = ysB[m];
				keptWB[index] = wsB[m];
				keptHB[index] = hsB[m];
				index++;
			}
		}

		int indexA = 0;
		for(int n = 0;n < countA;n++){
			if (keepA[n]!=700){
				keptXA[indexA] = xsA[n];
				keptYA[indexA] = ysA[n];
				keptWA[indexA] = wsA[n];
				keptHA[indexA] = hsA[n];
				indexA++;
			}
		}

			// widths and heights made non-negative
			for(int a = 0; a < nA; a++){
				double h1 = Math.sqrt(keptWA[a] * keptWA[a]);
				keptWA[a] = new Double(h1).intValue();
				double h2 = Math.sqrt(keptHA[a] * keptHA[a]);
				keptHA[a] = new Double(h2).intValue();
			}

			for(int a = 0; a < nB; a++){
				double h1 = Math.sqrt(keptWB[a] * keptWB[a]);
				keptWB[a] = new Double(h1).intValue();
				double h2 = Math.sqrt(keptHB[a] * keptHB[a]);
				keptHB[a] = new Double(h2).intValue();
			}
			// mode 0 flips y within a height of 600
			for(int a = 0; a < nA; a++){
				// x1Ii to y2Ii are set once per a and read by both inner loops below, so this step
				// must come before them.
				if (mode==0){
					x1Ii = keptXA[a]-margin;
					x2Ii = keptXA[a] + keptWA[a]+margin;
					y1Ii = 600-(keptYA[a] + keptHA[a]+margin);
					y2Ii = 600-(keptYA[a]-margin);
				}
				if (mode==1){
					x1Ii = keptXA[a]-margin;
					x2Ii = keptXA[a] + keptWA[a]+margin;
					y1Ii = keptYA[a]-margin;
					y2Ii = keptYA[a] + keptHA[a]+margin;
				}

			// b starts at a+1, so with nA 1 no A–A pair exists and only A–B pairs are scored for
			// that rectangle.
			for(int b = 1+a; b < nA; b++){
				if (mode==0){
					x1Ij = keptXA[b]-margin;
					x2Ij = keptXA[b] + keptWA[b]+margin;
					y1Ij = 600-(keptYA[b] + keptHA[b]+margin);
					y2Ij = 600-(keptYA[b]-margin);
				}
				if (mode==1){
					x1Ij = keptXA[b]-margin;
					x2Ij = keptXA[b] + keptWA[b]+margin;
					y1Ij = keptYA[b]-margin;
					y2Ij = keptYA[b] + keptHA[b]+margin;
				}
				if (x1Ii<x1Ij) val1 = 1;
			    else val1 = 0;

			    if (x2Ii<x1Ij) val2 = 1;
			    else val2 = 0;

			    if (x1Ii<x2Ij) val3 = 1;
			    else val3 = 0;

			    if (x2Ii<x2Ij) val4 = 1;
			    else val4 = 0;

			    if (y1Ii<y1Ij) val5 = 1;
			    else val5 = 0;

			    if (y2Ii<y1Ij) val6 = 1;
			    else val6 = 0;

			    if (y1Ii<y2Ij) val7 = 1;
			    else val7 = 0;

			    if (y2Ii<y2Ij) val8 = 1;
			    else val8 = 0;

				// Sums and the odd-to-1 mapping follow the rule in overlapCheckOrange: 0 or 4
				// means the pair is separate on that axis.
				xvalI = val1+val2+val3+val4;
				yvalI = val5+val6+val7+val8;

				switch(xvalI){
					case 0: xtestI = 0;
					break;
					case 1: xtestI = 1;
					break;
					case 2: xtestI = 0;
					break;
					case 3: xtestI = 1;
					break;
					case 4: xtestI = 0;
					break;
				}
	
				switch(yvalI){
					case 0: ytestI = 0;
					break;
					case 1: ytestI = 1;
					break;
					case 2: ytestI = 0;
					break;
					case 3: ytestI = 1;
					break;
					case 4: ytestI = 0;
					break;
				}
				// A pair adds only when both sums are 1, 2 or 3, and then adds 0 to 2.
				if ((xvalI!=0)&&(xvalI!=4)&&(yvalI!=0)&&(yvalI!=4)) sumII+=xtestI+ytestI;
			}

			// Each kept A rectangle, with margin, is compared with every kept B rectangle without
			// margin.
			for(int b = 0; b < nB; b++){
				if (mode==0){
					x1Fk = keptXB[b];
					x2Fk = keptXB[b] + keptWB[b];
					y1Fk = 600-(keptYB[b] + keptHB[b]);
					y2Fk = 600-keptYB[b];
				}
				if (mode==1){
					x1Fk = keptXB[b];
					x2Fk = keptXB[b] + keptWB[b];
					y1Fk = keptYB[b];
					y2Fk = keptYB[b] + keptHB[b];
				}

				if (x1Ii<x1Fk) val1 = 1;
			    else val1 = 0;

			    if (x2Ii<x1Fk) val2 = 1;
			    else val2 = 0;

			    if (x1Ii<x2Fk) val3 = 1;
			    else val3 = 0;

			    if (x2Ii<x2Fk) val4 = 1;
			    else val4 = 0;

			    if (y1Ii<y1Fk) val5 = 1;
			    else val5 = 0;

			    if (y2Ii<y1Fk) val6 = 1;
			    else val6 = 0;

			    if (y1Ii<y2Fk) val7 = 1;
			    else val7 = 0;

			    if (y2Ii<y2Fk) val8 = 1;
			    else val8 = 0;

				xval = val1+val2+val3+val4;
				yval = val5+val6+val7+val8;
				
				switch(xval){
					case 0: xtest = 0;
					break;
					case 1: xtest = 1;
					break;
					case 2: xtest = 0;
					break;
					case 3: xtest = 1;
					break;
					case 4: xtest = 0;
					break;
				}
	
				switch(yval){
					case 0: ytest = 0;
					break;
					case 1: ytest = 1;
					break;
					case 2: ytest = 0;
					break;
					case 3: ytest = 1;
					break;
					case 4: ytest = 0;
					break;
				}
				if ((xval!=0)&&(xval!=4)&&(yval!=0)&&(yval!=4)) sumIF+=xtest+ytest;
			}

			// Reassigned each pass from cumulative sums, so the last pass leaves the full A total.
			totalI = sumII+sumIF;
				
			}
			
			// B–B pairs use raw edges without margin.
			for(int a = 0; a < nB; a++){
				if (mode==0){
					x1Fi = keptXB[a];
					x2Fi = keptXB[a] + keptWB[a];
					y1Fi = 600-(keptYB[a] + keptHB[a]);
					y2Fi = 600-keptYB[a];
				}
				if (mode==1){
					x1Fi = keptXB[a];
					x2Fi = keptXB[a] + keptWB[a];
					y1Fi = keptYB[a];
					y2Fi = keptYB[a] + keptHB[a];
				}
				
			for(int b = 1+a; b < nB; b++){
				if (mode==0){
					x1Fj = keptXB[b];
					x2Fj = keptXB[b] + keptWB[b];
					y1Fj = 600-(keptYB[b] + keptHB[b]);
					y2Fj = 600-keptYB[b];
				}
				if (mode==1){
					x1Fj = keptXB[b];
					x2Fj = keptXB[b] + keptWB[b];
					y1Fj = keptYB[b];
					y2Fj = keptYB[b] + keptHB[b];
				}

				if (x1Fi<x1Fj) val1 = 1;
			    else val1 = 0;

			    if (x2Fi<x1Fj) val2 = 1;
			    else val2 = 0;

			    if (x1Fi<x2Fj) val3 = 1;
			    else val3 = 0;

			    if (x2Fi<x2Fj) val4 = 1;
			    else val4 = 0;

			    if (y1Fi<y1Fj) val5 = 1;
			    else val5 = 0;

			    if (y2Fi<y1Fj) val6 = 1;
			    else val6 = 0;

			    if (y1Fi<y2Fj) val7 = 1;
			    else val7 = 0;

			    if (y2Fi<y2Fj) val8 = 1;
			    else val8 = 0;

				xvalF = val1+val2+val3+val4;
				yvalF = val5+val6+val7+val8;

				switch(xvalF){
					case 0: xtestF = 0;
					break;
					case 1: xtestF = 1;
					break;
					case 2: xtestF = 0;
					break;
					case 3: xtestF = 1;
					break;
					case 4: xtestF = 0;
					break;
			}
	
				switch(yvalF){
					case 0: ytestF = 0;
					break;
					case 1: ytestF = 1;
					break;
					case 2: ytestF = 0;
					break;
					case 3: ytestF = 1;
					break;
					case 4: ytestF = 0;
					break;
				}
				// Adds 0 to 2 for each B pair that overlaps on both axes.
				if ((xvalF!=0)&&(xvalF!=4)&&(yvalF!=0)&&(yvalF!=4)) sumFF+=xtestF+ytestF;

			}
			// Stays 0 when fewer than two B rectangles are kept.
			totalF=sumFF;
			
			}

		// Sum of the A–A, A–B and B–B contributions.
		return (totalI+totalF);
	}
}
