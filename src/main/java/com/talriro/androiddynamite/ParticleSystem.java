/*
 * Runs a fixed pool of 50 short-lived particles for the basic, calendar-basic and trophy system
 * types; the fireworks type stores and draws nothing. Each particle is a row of six ints in
 * mParticles, and a row is free whenever its remaining-life timer is zero or below. add claims the
 * first free row, and logicUpdate counts timers down, queues expired types and lets up to two
 * emitters spawn weather particles on a period. doDraw works out each live particle's position
 * from its elapsed time, and every particle of a type shares one sprite loaded in the constructor.
 */
package com.talriro.androiddynamite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ParticleSystem 
{
	/** Basic particle system */
	public static final int PARTICLE_SYSTEM_BASIC = 0;
	/** Fireworks particle system */
	public static final int PARTICLE_SYSTEM_FIREWORKS = 1;
	/** Calendar basic particle system */
	public static final int PARTICLE_SYSTEM_CALENDAR_BASIC = 2;
	/** Trophy particle system */
	public static final int PARTICLE_SYSTEM_TROPHY = 3;
	
	/**
	 * Size of mEmitter and mEmitterTimer; once both slots hold a type, addEmitter does nothing.
	 */
	public static final int EMITTER_MAX_NUMBER = 2;
	public static final int	EMITTER_TYPE_LIGHT_SNOW		= 0;
	public static final int	EMITTER_TYPE_HEAVY_SNOW		= 1;
	public static final int	EMITTER_TYPE_LIGHT_RAIN		= 2;
	public static final int	EMITTER_TYPE_HEAVY_RAIN		= 3;
	public static final int	EMITTER_TYPE_LEAVES			= 4;
	
	//calendar basic
	public static final int PARTICLE_TYPE_COIN 			= 102;
	/**
	 * Types from 100 up have no entry in PARTICLE_LIVES (indices 0 to 20) or RIDS (0 to 19), yet
	 * add indexes PARTICLE_LIVES by type when no timer is given, and doDraw always does.
	 */
	public static final int PARTICLE_TYPE_COMBO 		= 100;
	public static final int PARTICLE_TYPE_LEAF_LEFT    	= 103; 
	public static final int PARTICLE_TYPE_LEAF_RIGHT	= 104;
	
	public static final int PARTICLE_TYPE_EMOTION_HEART	= 110;
	public static final int PARTICLE_TYPE_EMOTION_SWEAR1= 111;
	public static final int PARTICLE_TYPE_EMOTION_SWEAR2= 112;
	public static final int PARTICLE_TYPE_EMOTION_SWEAR3= 113;
	public static final int PARTICLE_TYPE_STAR		    = 114;
	public static final int PARTICLE_TYPE_TURBO			= 115;
	public static final int PARTICLE_TYPE_REFLECTION 	= 116;
	
	//fireworks
	public static final int PARTICLE_TYPE_SCORE		= 12;
	public static final int PARTICLE_TYPE_TURNS			= 13;
	public static final int PARTICLE_TYPE_GOLD			= 14;
	public static final int PARTICLE_TYPE_GOLD_TO_DESTINATION		= 15;
	public static final int PARTICLE_TYPE_MONEY_LOST = 109;
	
	//basic theme
	/** Rock 1 type id */
	public static final int PARTICLE_TYPE_ROCK_01		= 0;
	/** Rock 2 type id */
	public static final int PARTICLE_TYPE_ROCK_02 		= 1;
	/** Rock 3 type id */
	public static final int PARTICLE_TYPE_ROCK_03 		= 2;
	/** Rock 4 type id */
	public static final int PARTICLE_TYPE_ROCK_04 		= 3;
	/** Total number of rock particles */	
	public static final int PARTICLE_TYPE_ROCK_NUMBER	= 4;
	
	/**
	 * Shares the value 4 with PARTICLE_TYPE_ROCK_NUMBER; that one is a count, while this one is an
	 * index into RIDS and PARTICLE_LIVES.
	 */
	public static final int PARTICLE_TYPE_FX_DIG_GOLD	= 4;
	
	public static final int PARTICLE_TYPE_RAIN_01		= 5;
	
	/** Snow 1 type id */
	public static final int PARTICLE_TYPE_SNOW_01		= 6;
	/** Snow 2 type id */
	public static final int PARTICLE_TYPE_SNOW_02 		= 7;
	/** Snow 3 type id */
	public static final int PARTICLE_TYPE_SNOW_03 		= 8;
	
	public static final int PARTICLE_TYPE_EXPLOSION_01  = 9;
	public static final int PARTICLE_TYPE_EXPLOSION_02  = 10;
	
	public static final int PARTICLE_TYPE_LEAF_01 		= 11;
	
	public static final int PARTICLE_TYPE_SAND		= 16;
	public static final int PARTICLE_TYPE_DYNAMITE    = 17;
	
	/** Grass 1 type id */
	public static final int PARTICLE_TYPE_GRASS_01 = 18;
	/** Grass 2 type id */
	public static final int PARTICLE_TYPE_GRASS_02 = 19;
	/** Total number of grass particles */	
	public static final int PARTICLE_TYPE_GRASS_NUMBER = 2;
	
	/** value used to indicate empty particle type */
	public static final int PARTICLE_TYPE_NONE			= -1;
	
	/**
	 * The spawn helpers draw horizontal speeds as getRandom() % 80 + 20, which matches the 20 and
	 * the 80 here.
	 */
	public static final int ROCKS_MIN_VELX		= 20;
	public static final int ROCKS_MAX_VELX		= 100;
	public static final int ROCKS_VELX_INTERVAL	= 80;
	
	private static final int RID_GROUND_PARTICLE	= 0;
	private static final int RID_DIG_GOLD		= 1;
	
	/** Maximum count of particles in system */
	private static final int PARTICLE_MAX			= 50;
	/** Number of fields necessary to store single particle */
	private static final int PARTICLE_STRUCT_SIZE	= 6;
	/** Update period in ms for each emitter type */
	public static final int EMITTER_UPDATE_PERIOD[] = {80,40,40,5,250};
	
	/** Array of stored particles */
	int mParticles[][] = new int[PARTICLE_MAX][PARTICLE_STRUCT_SIZE];
	/** Particle lives for each particle type */
	private static final int PARTICLE_LIVES[] = {3000,3000,3000,3000,3000,1000,5000,3000,2000,1500,4000,4000,1000,1000,1500, 500,1000,1000,1000,3000,3000};
	
	/** Animation resource ids per particle type, -1 for none */
	private static final int[] RIDS = 
	{	393340,
		393341,
		393342,
		393343,
		393344,
		393345,
		393346,
		393347,
		393348,
		393349,
		393350,
		-1,
		-1,
		-1,
		393351,//gold
		-1,
		-1,
		-1,
		393352,
		393353,
	};
	
	/** Index inside particle for X position */
	private static final int POS_X		= 0;
	/** Index inside particle for Y position */
	private static final int POS_Y		= 1;
	/** Index inside particle for time of live */
	private static final int TIMER 		= 2;
	/** Index inside particle for X velocity */
	private static final int VALUE	= 3;
	/** Index inside particle for Y velocity */
	private static final int VALUE2	= 4;
	/** Index inside particle for type of particle */
	private static final int TYPE 		= 5;
	
	/**
	 * One shared sprite per RIDS entry, indexed by particle type; an entry stays null where the
	 * resource manager returns none.
	 */
	public SpriteObject mSprites[];
	
	int mWindowX;
	int mWindowY;
	int mWindowW;
	int mWindowH;
	/**
	 * Emitter type per slot, with -1 marking a free slot; mEmitterTimer holds the ms since that
	 * slot last spawned.
	 */
	public int[] mEmitter;
	public int[] mEmitterTimer;
	/**
	 * Selects the system behaviour; add and doDraw act only for the basic, calendar-basic and
	 * trophy types.
	 */
	int mType;
	
	/** Queue used to collect dead particles to report from logic update */
	private Vector mDeadParticles = new Vector();

	/**
	 * The emitter arrays must exist before resetAll runs, since it marks every emitter slot free
	 * with -1; resetAll also zeroes every particle timer, so the pool starts empty.
	 */
	public ParticleSystem(int type)
	{	mType = type;
	
		//emitter init
		mEmitter = new int [EMITTER_MAX_NUMBER];
		mEmitterTimer = new int [EMITTER_MAX_NUMBER];
				
		//sprite init
		mSprites = new SpriteObject[RIDS.length];
		for(int i=RIDS.length-1;i>=0;i--)
		{
			// setAnimation is applied only when a sprite is returned, and null entries are kept as
			// they are.
			mSprites[i]=ResourceManager.getAnimation(RIDS[i]);
			if(mSprites[i]!=null)
			{	mSprites[i].setAnimation(0,1,false);
			}
		}
		//cleanup particle system
			resetAll();
	}
	
	/**
	 * Uses the default life and no position; the emitters call this for weather types, whose
	 * position add never writes.
	 */
	public void add(int particleType)
	{	add(particleType,Integer.MIN_VALUE,Integer.MIN_VALUE,Integer.MIN_VALUE,Integer.MIN_VALUE,0);
	}
	
	/**
	 * Gives a stationary particle with the default life, since both velocities are 0.
	 */
	public void add(int particleType,int posX,int posY)
	{	add(particleType,posX,posY,0,Integer.MIN_VALUE,0);
	}
	
	public void add(int particleType,int posX,int posY,int velX)
	{	add(particleType,posX,posY,velX,Integer.MIN_VALUE,0);
	}
	
	/**
	 * For timer, Integer.MIN_VALUE takes the type's PARTICLE_LIVES entry, Integer.MAX_VALUE takes
	 * the sprite's animation length, and any other value is used as the life in ms. When all 50
	 * rows are live, the call does nothing.
	 */
	public void add(int particleType,int posX,int posY,int velX,int timer,int velY)
	{	
		for(int i=0;i<mParticles.length;i++)
		{	try
			{	if(mParticles[i][TIMER]<=0)
				{	switch(mType)
					{	case PARTICLE_SYSTEM_BASIC:
						case PARTICLE_SYSTEM_CALENDAR_BASIC:
						case PARTICLE_SYSTEM_TROPHY:
							mParticles[i][TYPE] = particleType;
							if(timer==Integer.MIN_VALUE)
							{	mParticles[i][TIMER] = PARTICLE_LIVES[mParticles[i][TYPE]];
							}
							else if(timer==Integer.MAX_VALUE)
							{	mParticles[i][TIMER] = mSprites[particleType].getAnimationLength();
							}
							else
							{	mParticles[i][TIMER] = timer;
							}
							// Weather types keep the stale position and velocity fields of the
							// reused row; doDraw never draws them.
							switch(mParticles[i][TYPE])
							{	case PARTICLE_TYPE_RAIN_01:
								case PARTICLE_TYPE_SNOW_01:
								case PARTICLE_TYPE_SNOW_02:
								case PARTICLE_TYPE_SNOW_03:
								case PARTICLE_TYPE_LEAF_01:
									//position and values are not set for these particles
									return;
								
								default:
									mParticles[i][POS_X]	= posX;
									mParticles[i][POS_Y]	= posY;
									mParticles[i][VALUE] 	= velX;
									mParticles[i][VALUE2] 	= velY;
									
									Debugger.verbose("add !!! "+mParticles[i][TIMER]);
							}
							return;
						// Fireworks systems fall through to the return below without storing
						// anything.
						case PARTICLE_SYSTEM_FIREWORKS:
							break;	
					}	
					return;
				}
			}
			catch (Exception e)
			{	Debugger.verbose("particle ddddd "+e.toString());
				// Any exception, such as a type beyond PARTICLE_LIVES or a null sprite, frees the
				// row again, and the loop moves on to try the next free row with the same
				// arguments.
				mParticles[i][TIMER] = 0;
			}
		}
	}
	
	/**
	 * The type takes the last free slot, so on an empty system two calls fill both slots.
	 */
	public void addEmitter(int type)
	{	for(int i=mEmitter.length-1;i>=0;i--)
		{	if(mEmitter[i]==-1)
			{	mEmitter[i] = type;
				// Resetting the timer makes the first spawn wait one full period.
				mEmitterTimer[i] = 0;
				return;
			}
		}
	}
	
	/**
	 * Throws one gold particle to the left with horizontal speed -(r % 80 + 20) per second and an
	 * upward start of -200; for example, r = 30 gives velX -50, which moves it 20 px left after
	 * 400 ms.
	 */
	public void addGold(int posX,int posY)
	{	add(PARTICLE_TYPE_GOLD,posX,posY,-(Utils.getRandom() % 80 + 20),Integer.MIN_VALUE,-200);
	}
	
	/**
	 * Spawns three pieces, each a random one of the two grass types: one thrown left, one thrown
	 * right and one straight up at the faster -150.
	 */
	public void addGrassParticles(int posX,int posY)
	{	add(PARTICLE_TYPE_GRASS_01+(Utils.getRandom()%2),posX,posY,-(Utils.getRandom() % 80 + 20),Integer.MIN_VALUE,-100);
		add(PARTICLE_TYPE_GRASS_01+(Utils.getRandom()%2),posX,posY,Utils.getRandom() % 80 + 20,Integer.MIN_VALUE,-100);
		add(PARTICLE_TYPE_GRASS_01+(Utils.getRandom()%2),posX,posY,0,Integer.MIN_VALUE,-150);
	}
	
	/**
	 * Spawns seven pieces, each a random one of the four rock types: three thrown left and three
	 * right, with upward starts of -200, -100 and -50, plus one straight up at -150.
	 */
	public void addRocks(int posX,int posY)
	{	add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,-(Utils.getRandom() % 80 + 20),Integer.MIN_VALUE,-200);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,-(Utils.getRandom() % 80 + 20),Integer.MIN_VALUE,-100);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,-(Utils.getRandom() % 80 + 20),Integer.MIN_VALUE,-50);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,Utils.getRandom() % 80 + 20,Integer.MIN_VALUE,-200);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,Utils.getRandom() % 80 + 20,Integer.MIN_VALUE,-100);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,Utils.getRandom() % 80 + 20,Integer.MIN_VALUE,-50);
		add(PARTICLE_TYPE_ROCK_01+(Utils.getRandom()%4),posX,posY,0,Integer.MIN_VALUE,-150);
	}

	/**
	 * Also returns true right after construction or resetAll, when every timer is 0.
	 */
	public boolean allParticlesDead()
	{	for(int j=0;j<mParticles.length;j++)
		{	if (mParticles[j][TIMER] > 0)
			{	return(false);
			}
		}
		return(true);
	}
	
	/**
	 * Positions are derived from elapsed time rather than stored per frame, and camX and camY are
	 * subtracted to reach screen coordinates.
	 */
	public void doDraw(Graphics g, int camX, int camY)
	{	for(int i=0;i<mParticles.length;i++)
		{	if(mParticles[i][TIMER]>0)
			{	switch(mType)
				{	case PARTICLE_SYSTEM_FIREWORKS:
						break;
					case PARTICLE_SYSTEM_BASIC:
					case PARTICLE_SYSTEM_CALENDAR_BASIC:
					case PARTICLE_SYSTEM_TROPHY:
						int type = mParticles[i][TYPE];
						int max = PARTICLE_LIVES[type];
						switch(type)
						{	//not drawn here
							case PARTICLE_TYPE_RAIN_01:
							case PARTICLE_TYPE_SNOW_01:
							case PARTICLE_TYPE_SNOW_02:
							case PARTICLE_TYPE_SNOW_03:
							case PARTICLE_TYPE_LEAF_01:
								break;

							//dynamic types
							case PARTICLE_TYPE_ROCK_01:
							case PARTICLE_TYPE_ROCK_02:
							case PARTICLE_TYPE_ROCK_03:
							case PARTICLE_TYPE_ROCK_04:
							case PARTICLE_TYPE_GOLD:
							case PARTICLE_TYPE_GRASS_01:
							case PARTICLE_TYPE_GRASS_02:
								// Elapsed ms is measured against the type's PARTICLE_LIVES entry.
								// Gravity uses accel = 1 + 1 + 2 + ... + elapsed, so plusY grows
								// with the square of time: 100 ms gives 5051 and plusY 5, while
								// 1000 ms gives 500501 and plusY 500. The loop runs once per
								// elapsed ms on every draw.
								int frame = max-mParticles[i][TIMER];
								int accel=1;
								for(int j=1;j<=frame;j++)
								{	accel+=j;
								}
								int plusY = ((accel)/1000)*(1);
								int time=max-mParticles[i][TIMER];
								// Velocities are per second; for example, VALUE2 of -200 at 1000
								// ms gives -200 + 500, which puts the particle 300 px below its
								// start.
								int y = mParticles[i][POS_Y]+((mParticles[i][VALUE2]*time)/1000)+plusY;
								
								int x = mParticles[i][POS_X]+((mParticles[i][VALUE]*time)/1000);
								mSprites[type].draw(g,x- camX,y- camY);
							break;
							
							//animation frame driven by remaining time
							case PARTICLE_TYPE_FX_DIG_GOLD:
							case PARTICLE_TYPE_EXPLOSION_01:
							case PARTICLE_TYPE_EXPLOSION_02:
								// Frame time is the animation length minus the remaining life, so
								// a particle added with timer Integer.MAX_VALUE plays from its
								// first frame and expires at its last.
								mSprites[type].draw(g,mParticles[i][POS_X]- camX,mParticles[i][POS_Y]- camY,mSprites[type].getAnimationLength()-mParticles[i][TIMER]);
								break;
								
							case PARTICLE_TYPE_GOLD_TO_DESTINATION:
								//animates coin towards destination
								int destinationX = mParticles[i][VALUE];
								int destinationY = mParticles[i][VALUE2];
								x = mParticles[i][POS_X]-camX;
								y = mParticles[i][POS_Y]-camY;
								x = x - ((x - destinationX)*(max - mParticles[i][TIMER]))/max;
								y = y - ((y - destinationY)*(max - mParticles[i][TIMER]))/max;
								
								// Uses the gold sprite, since this type's own RIDS entry is -1.
								mSprites[PARTICLE_TYPE_GOLD].draw(g,x,y);
								break;
								
							case PARTICLE_TYPE_SCORE:
							case PARTICLE_TYPE_TURNS:
							case PARTICLE_TYPE_SAND:
							case PARTICLE_TYPE_DYNAMITE:
								//number font index for this particle type
								int index = (type==PARTICLE_TYPE_SCORE)?36:84;
								index = (type==PARTICLE_TYPE_SAND)?83:index;
								index = (type==PARTICLE_TYPE_DYNAMITE)?68:index;
								// VALUE is the number drawn, and it rises 30 px over its life;
								// halfway through a 1000 ms life it sits 15 px above POS_Y.
								y = mParticles[i][POS_Y]-(30*(max-mParticles[i][TIMER])/max);
					
								if(index==36)
								{	if(mParticles[i][VALUE]>0)
									{	y+=0;
									}
								}
								
								GameEngine.drawNumber(g,GameEngine.mHudNumbersSmall,mParticles[i][VALUE],-1,(char)index,true,mParticles[i][POS_X]- camX,y-camY,0,33);
								
								break;
								
							default:
								mSprites[type].draw(g, mParticles[i][POS_X]- camX, mParticles[i][POS_Y]- camY);
								break;
						}
						break;
				}
			}
		}
	}
	
	/**
	 * Returns at most one expired type per call, oldest first, or PARTICLE_TYPE_NONE. Several
	 * particles expiring in one frame are reported over the following calls, so the caller has to
	 * keep calling to drain the queue.
	 */
	public int logicUpdate(int timeElapsed, boolean updateEmitter)
	{	for(int i=RIDS.length-1;i>=0;i--)
		{	if(mSprites[i]!=null)
			{	mSprites[i].logicUpdate(timeElapsed);
			}
		}
		
		for(int i=0;i<mParticles.length;i++)
		{	if(mParticles[i][TIMER]>0)
			{	mParticles[i][TIMER] -= timeElapsed;
				
				if(mParticles[i][TIMER]<=0)
				{
					// Weather and leaf types expire silently; every other type is queued once, on
					// the call where its timer crosses zero.
					switch(mParticles[i][TYPE])
					{	case PARTICLE_TYPE_RAIN_01:
						case PARTICLE_TYPE_SNOW_01:
						case PARTICLE_TYPE_SNOW_02:
						case PARTICLE_TYPE_SNOW_03:
						case PARTICLE_TYPE_LEAF_01:
						case PARTICLE_TYPE_LEAF_LEFT:
						case PARTICLE_TYPE_LEAF_RIGHT:
							break;
							
						default:
							mDeadParticles.addElement(new Integer(mParticles[i][TYPE]));
							break;
					}
				}
			}
		}
		
		// Emitters run after the expiry pass, so particles they spawn start counting down on the
		// next call.
		if(updateEmitter)
		{	updateEmitters(timeElapsed);
		}
		
		//return dead particle type from vector, or empty one if vector is empty
		int	result = PARTICLE_TYPE_NONE;
		if (!mDeadParticles.isEmpty())
		{	Integer tmp = (Integer)mDeadParticles.elementAt(0);
			result = tmp.intValue();
			mDeadParticles.removeElementAt(0);
		}
		return(result);
	}
	
	/**
	 * Only timers are cleared; types and positions stay in the rows until add overwrites them.
	 * Clearing the queue drops any expiries that logicUpdate has not yet returned.
	 */
	public void resetAll()
	{	for(int i=0;i<mParticles.length;i++)
		{	mParticles[i][TIMER] = 0;
		}
		for(int i=mEmitter.length-1;i>=0;i--)
		{	mEmitter[i] = -1;
		}
		mDeadParticles.removeAllElements();
	}

	
	public void setWindowSize(int posX,int posY,int width,int height)
	{	mWindowX = posX;
		mWindowY = posY;
		mWindowW = width;
		mWindowH = height;
	}
	
	/**
	 * Each active slot accumulates time and spawns one particle when it reaches its type's period,
	 * then restarts at 0 and drops the excess; light snow (80 ms) with 30 ms frames spawns on the
	 * third frame, at 90 ms.
	 */
	public void updateEmitters(int timeElapsed)
	{	for(int i=mEmitter.length-1;i>=0;i--)
		{	if(mEmitter[i]!=-1)
			{	mEmitterTimer[i]+=timeElapsed;
			
			if(mEmitterTimer[i]>=EMITTER_UPDATE_PERIOD[mEmitter[i]])
				{	mEmitterTimer[i]=0;
				
					switch(mEmitter[i])
					{	case EMITTER_TYPE_LIGHT_SNOW:
						case EMITTER_TYPE_HEAVY_SNOW:
							// Picks one of the three snow types at random by adding r % 3 to
							// PARTICLE_TYPE_SNOW_01.
							add((Utils.getRandom()%3)+(PARTICLE_TYPE_SNOW_01));
						break;
						
						case EMITTER_TYPE_LEAVES:
							add(PARTICLE_TYPE_LEAF_01);
						break;
						
						case EMITTER_TYPE_LIGHT_RAIN:
						case EMITTER_TYPE_HEAVY_RAIN:
							add(PARTICLE_TYPE_RAIN_01);
						break;
					}
				}
			}
		}
	}
}
