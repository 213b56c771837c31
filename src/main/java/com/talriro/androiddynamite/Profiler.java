package com.talriro.androiddynamite;

import javax.microedition.lcdui.Graphics;

/**
 * Every public method has an empty body and USE_PROFILER is false, so calls compile in but do no
 * work.
 */
public class Profiler 
{
	/**
	 * Ids index NAMES. LOGIC_UPDATE is 0, DO_DRAW is 1, and D1 to D25 are 2 to 26, giving
	 * TOTAL_PROFILED 27. A new id needs a NAMES entry at the same position.
	 */
	public static final int DO_DRAW = 1;
	public static final int LOGIC_UPDATE = 0;
	public static final int D1 = 2;
	public static final int D2 = 3;
	public static final int D3 = 4;
	public static final int D4 = 5;
	public static final int D5 = 6;
	public static final int D6 = 7;
	public static final int D7 = 8;
	public static final int D8 = 9;
	public static final int D9 = 10;
	public static final int D10 = 11;
	public static final int D11 = 12;
	public static final int D12 = 13;
	public static final int D13 = 14;
	public static final int D14 = 15;
	public static final int D15 = 16;
	public static final int D16 = 17;
	public static final int D17 = 18;
	public static final int D18 = 19;
	public static final int D19 = 20;
	public static final int D20 = 21;
	public static final int D21 = 22;
	public static final int D22 = 23;
	public static final int D23 = 24;
	public static final int D24 = 25;
	public static final int D25 = 26;

	/** Total number of profiled sections */
	public static final int TOTAL_PROFILED 	= 27;
	public static final boolean USE_PROFILER = false;
	


	
	/** Used to compare time taken between two profiled sections */
	public static void compare(int a,int b)
	{	}

	/** Method used to draw report */
	public static void drawReport(Graphics g)
	{	}
	
	/** Time divider used for precision */
	private static final double TIMER_PRECISION = 1000000.0;
	/** Method used to get current time in milliseconds */
	private static final long getTime()
	{			return System.currentTimeMillis();
	}

	/** Method used to handle game keys to control profiler */
	public static void keyEvent(int key)
	{	}

	/** Method used to draw report into console tab */
	public static void report()
	{	}
	

	public static void reset()
	{	}

	/**
	 * profiledID is one of the ids above, from 0 to TOTAL_PROFILED - 1. It has no effect while the
	 * body is empty.
	 */
	public static void start(int profiledID)
	{	}

	public static void stop(int profiledID)
	{	}
	
	public static void stopAll()
	{	}
	
	/**
	 * Inner class to store information about section of code
	 */
	private static class ProfiledCode
	{
		/** Total number of calls of this profiled section */
		private int mTotalCalls;
		/** Total time passed inside this section of code */
		private long mTotalTime;
		/** Specifies whether this section is active or not */
		private boolean mActive;
		/** Name of this section in human readable form */
		public String mName;
		/** Start time of current frame, used to compute duration of frame in ms */
		private long mStartTime;

		/**
		 * The name is ignored, so mName stays null.
		 */
		public ProfiledCode(String name)
		{	
		}
		
		/** 
		 * Method used to draw report in console 
		 * @param g
		 * @param index
		 * @param maxTotalTime
		 */
		public void drawReport(Graphics g,int index,int maxTotalTime)
		{	
		}
		
		/**
		 * Method used to report into console 
		 *
		 */
		public void report()
		{	
		}
		
		/**
		 * Method used to reset all internal variables
		 *
		 */
		public void reset()
		{	mTotalCalls = 0;
			mTotalTime = 0;
			// The frame clock restarts from getTime, in milliseconds, after the counters are
			// cleared.
			mStartTime	= getTime();
		}
		
		/**
		 * Increases call count, starts timer
		 *
		 */
		public void startTime()
		{			
		}
		
		/**
		 * Stops timer and perform timer delay calculation
		 *
		 */
		public void stopTime()
		{
		}
	}
	
	public static ProfiledCode[] smProfiled;
	
	/** Human readable descriptions of profiled sections, used to identify information */
	public static final String[] NAMES = {	"Logic",
														"Draw",
 "D1", "D2", "D3", "D4", "D5", "D6", "D7", "D8", "D9", "D10", "D11", "D12", "D13", "D14", "D15", "D16", "D17", "D18", "D19","D20","D21","D22","D23","D24","D25"
 	};
}
