/*
 * Keeps game statistic counters and per-achievement completion flags in the one instance handed
 * out by getInstance. add and setMax change a counter and then call weGotAnAchievement, which
 * marks each achievement whose counter has reached its threshold in Tuner.ACHIEVEMENTS and appends
 * its index to a queue. The display side drains that queue through newAchievementUnlocked and
 * getNextAchievementToShow. save and load handle counters first and completion flags second, so
 * both must keep the same order and counts.
 */
package com.talriro.androiddynamite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Statistics
{
	public static final int	NO_STATISTICS										= -1;

	private static final int NUMBER_OF_STATISTICS								= 1;

	private static Statistics instance = null;

	private int mStatistics[]													= new int[ NUMBER_OF_STATISTICS ];

	private int mCurrentAchievementsToShow;

	private boolean mAchievementCompleted[];

	/**
	 * Queue of Integer achievement indices that are completed but not yet shown; it is null until
	 * the first unlock creates it.
	 */
	private Vector mAchievementsToShow;

	@SuppressWarnings("unused")
	private SpriteObject mIcon;


	/** 
	 * Creates a new instance of the class. 
	 */
	protected Statistics()
	{
		for( int i=0 ; i<NUMBER_OF_STATISTICS ; i++ )
		{
			mStatistics[ i ] = 0;
		}

		mAchievementCompleted  = new boolean[ Tuner.ACHIEVEMENTS.length ];

		for( int i=0 ; i<Tuner.ACHIEVEMENTS.length ; i++ )
		{
			mAchievementCompleted[ i ] = false;
		}
		mAchievementsToShow = null;
	}

	public static Statistics getInstance()
	{
		if( instance == null )
			instance = new Statistics();

		return instance;
	}

	public boolean achievementCompleted( int achievement )
	{
		return mAchievementCompleted[ achievement ];
	}

	/**
	 * Ignores NO_STATISTICS and ids past the array, but still runs the achievement check for the
	 * given id; returns true if that check unlocked anything.
	 */
	public boolean add( int i )
	{
		if((i!=NO_STATISTICS) && (i < NUMBER_OF_STATISTICS))
		{
			mStatistics[ i ]++;

			Debugger.verbose("add value to achievement "+i);
		}

		return weGotAnAchievement( i );
	}

	public int getCurrentAchievementToShow()
	{
		return mCurrentAchievementsToShow;
	}

	/**
	 * Removes and returns the oldest queued index and keeps it as the current one; returns -1 when
	 * nothing is queued.
	 */
	public int getNextAchievementToShow()
	{
		if(mAchievementsToShow == null || mAchievementsToShow.size()==0 )
			return -1;

		mCurrentAchievementsToShow = ((Integer)mAchievementsToShow.elementAt( 0 )).intValue();
		mAchievementsToShow.removeElementAt( 0 );

		return mCurrentAchievementsToShow;
	}

	public int getStatistic(int i )
	{
		return mStatistics[ i ];
	}

	/**
	 * Returns false while the achievement still waits in the queue, even though its flag is
	 * already set.
	 */
	public boolean isAchievementCompletedAndShown(int achievement )
	{
		if(mAchievementsToShow!=null)
		{
			for( int i =0 ; i<mAchievementsToShow.size() ; i++ )
				if(((Integer)mAchievementsToShow.elementAt( i )).intValue()==achievement)
					return false;
		}

		return achievementCompleted( achievement );
	}

	/**
	 * Any exception ends reading without a report; values read before it are kept and the rest
	 * stay as they were.
	 */
	public void load( DataInputStream dis )
	{
		try
		{
			for( int i=0 ; i<NUMBER_OF_STATISTICS ; i++ )
			{
				mStatistics[ i ] = dis.readInt();
				Debugger.verbose("mStatistics "+i+" = "+mStatistics[i]);
			}

			for( int i=0 ; i<Tuner.ACHIEVEMENTS.length ; i++ )
			{
				mAchievementCompleted[ i ] = dis.readBoolean();
				Debugger.verbose("mAchievementCompleted[ i ] "+i+" = "+mAchievementCompleted[i]);
			}
		}catch(Exception e){}
	}

	public boolean newAchievementUnlocked()
	{
		return mAchievementsToShow != null && mAchievementsToShow.size()!=0;
	}

	/**
	 * Clears counters and flags; the queue of achievements to show is left as it is.
	 */
	public void reset()
	{
		for( int i = 0 ; i < NUMBER_OF_STATISTICS ;i++ )
		{
			mStatistics[ i ] = 0;
		}

		for( int i=0 ; i<Tuner.ACHIEVEMENTS.length ; i++ )
		{
			mAchievementCompleted[ i ] = false;
		}
	}

	public void save( DataOutputStream dos )
	{
		try
		{
			for( int i=0 ; i<NUMBER_OF_STATISTICS ; i++ )
			{
				dos.writeInt( mStatistics[ i ] );
				Debugger.verbose("save mStatistics "+i+" = "+mStatistics[i]);
			}

			for( int i=0 ; i<Tuner.ACHIEVEMENTS.length ; i++ )
			{
				dos.writeBoolean( mAchievementCompleted[ i ] );
				Debugger.verbose("save mAchievementCompleted[ i ] "+i+" = "+mAchievementCompleted[i]);
			}
		}
		catch(Exception e){}
	}

	public void setCompleted(int achivement, boolean completed)
	{
		mAchievementCompleted[ achivement ] = completed;
	}

	/**
	 * Only raises a counter: with a stored 5, setMax(i, 3) keeps 5 and setMax(i, 8) stores 8.
	 */
	public boolean setMax( int i, int value )
	{
		if((i!=NO_STATISTICS) && (i < NUMBER_OF_STATISTICS) && ( value > mStatistics[ i ] ))
			mStatistics[ i ] = value;

		return weGotAnAchievement( i );
	}

	/**
	 * Each entry of Tuner.ACHIEVEMENTS holds a statistic id at [0] and a threshold at [1]. For an
	 * entry {0, 10}, once counter 0 reaches 10 the flag is set and the index queued; the flag test
	 * stops it from being queued again on later calls.
	 */
	public boolean weGotAnAchievement( int statsId )
	{
		boolean weGotAnAchievementForThis = false;

		for( int i = 0 ; i < Tuner.ACHIEVEMENTS.length ; i++ )
		{
			if((!mAchievementCompleted[ i ])
					&& (Tuner.ACHIEVEMENTS[ i ][ 0 ] == statsId)
					&& ( getStatistic( statsId ) >= Tuner.ACHIEVEMENTS[ i ][ 1 ] ))
			{
				mAchievementCompleted[ i ] = true;
				if(mAchievementsToShow ==null)
				{
					mAchievementsToShow = new Vector();
				}
				mAchievementsToShow.addElement( new Integer( i ) );

				Debugger.verbose( "===weGotAnAchievement "+statsId );
				weGotAnAchievementForThis = true;
			}
		}

		return weGotAnAchievementForThis;
	}

}
