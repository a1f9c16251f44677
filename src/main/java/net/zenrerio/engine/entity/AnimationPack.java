/*
 * Builds sprite animations for the game's entities from texture sheets and plays them back against
 * elapsed time. Each static factory loads one image and cuts it into TextureRegion frames. It
 * wraps each frame in a Step with its own duration, groups the steps into named Animation entries,
 * and returns a pack with a chosen starting entry. At run time a caller picks an entry with
 * setCurrentAnimation, feeds frame time into update, and reads the frame to draw from
 * getCurrentFrame. update spends the elapsed time against the current step's remaining timeout and
 * calls nextStep, which moves the index according to the entry's LoopPolicy and repeat flag; the
 * pack never switches from one named entry to another on its own. All playback state lives in the
 * pack, so two users of one pack would share the current entry, step, direction and timer.
 */
package net.zenrerio.engine.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A fixed table of named animations plus a single playhead over it; the constructor is private, so
 * packs come only from the static factories below.
 */
public class AnimationPack 
{
	// Nombres de entidades que podemos recuperar
	public static final String SHIP_SHELL = "ShipEgg";
	public static final String SHIP_EXPLOSION = "ShipExplosion";
	/**
	 * Each counter key names a single still frame; newLifeCounter starts on LIFE_COUNTER_6.
	 */
	public static final String LIFE_COUNTER_0 = "LifeCounter0";
	public static final String LIFE_COUNTER_1 = "LifeCounter1";
	public static final String LIFE_COUNTER_2 = "LifeCounter2";
	public static final String LIFE_COUNTER_3 = "LifeCounter3";
	public static final String LIFE_COUNTER_4 = "LifeCounter4";
	public static final String LIFE_COUNTER_5 = "LifeCounter5";	
	public static final String LIFE_COUNTER_6 = "LifeCounter6";
	public static final String CHARM_UPGRADE_NORMAL = "CharmUpgrade_Normal";
	public static final String CHARM_UPGRADE_INIT = "CharmUpgrade_Init";
	public static final String CHARM_UPGRADE_HOLD = "CharmUpgrade_Hold";
	public static final String CHARM_UPGRADE_END = "CharmUpgrade_End";
	public static final String STRANGE_UPGRADE_NORMAL = "StrangeUpgrade_Normal";
	public static final String STRANGE_UPGRADE_INIT = "StrangeUpgrade_Init";
	public static final String STRANGE_UPGRADE_HOLD = "StrangeUpgrade_Hold";
	public static final String STRANGE_UPGRADE_END = "StrangeUpgrade_End";
	public static final String TOP_UPGRADE = "TopUpgrade";
	public static final String BOTTOM_UPGRADE = "BottomUpgrade";
	public static final String UP_UPGRADE = "UpUpgrade";
	public static final String DOWN_UPGRADE = "DownUpgrade";
	public static final String PHOTON_PROJECTILE_LEFT = "PhotonProjectileLeft";
	public static final String PHOTON_PROJECTILE_RIGHT = "PhotonProjectileRight";
	/**
	 * Shared by all four projectile factories, so a caller can switch any projectile pack to its
	 * explosion with the same key.
	 */
	public static final String PROJECTILE_EXPLOSION = "ProjectileExplosion";
	public static final String NEUTRINO_PROJECTILE_LEFT = "NeutrinoProjectileLeft";
	public static final String NEUTRINO_PROJECTILE_RIGHT = "NeutrinoProjectileRight";
	public static final String MPHOTON_PROJECTILE = "MediumPhotonProjectile";
	public static final String MNEUTRINO_PROJECTILE = "MediumNeutrinoProjectile";
	public static final String SHOOP_DA_WHOOP = "ShoopDaWhoop";
	public static final String TAUON_ENEMY= "TauonEnemy";
	public static final String TAUON_ENEMY_EXPLOSION = "TauonExplosion";
	public static final String MUON_ENEMY = "MuonEnemy";
	public static final String MUON_ENEMY_EXPLOSION = "MuonExplosion";
	/**
	 * The TILE_TOP_*, TILE_BOTTOM_* and BACKGROUND_TILE_* ints are not keys but sheet selectors
	 * passed to newTileTop, newTileBottom and newBackgroundTile; any value outside the listed ones
	 * falls back to sheet 1.
	 */
	public static final int TILE_TOP_1 = 1;
	public static final int TILE_TOP_2 = 2;
	public static final int TILE_TOP_3 = 3;
	/**
	 * Key for the top tile whichever of the three sheets was loaded; the same holds for
	 * TILE_BOTTOM and BACKGROUND_TILE.
	 */
	public static final String TILE_TOP = "TileTop";
	public static final int TILE_BOTTOM_1 = 1;
	public static final int TILE_BOTTOM_2 = 2;	
	public static final int TILE_BOTTOM_3 = 3;
	public static final String TILE_BOTTOM = "TileBottom";
	public static final int BACKGROUND_TILE_1 = 1;
	public static final int BACKGROUND_TILE_2 = 2;
	public static final int BACKGROUND_TILE_3 = 3;
	public static final int BACKGROUND_TILE_4 = 4;
	public static final String BACKGROUND_TILE = "BackgrounTile";
	public static final String READYGO = "ReadyGo";
	

    /** Metodos para generar nuevos elementos */
    
    public static AnimationPack newShipShell()
    {	
    	// Each factory call loads its own Texture from the internal assets folder: frames of one
    	// pack share it, but two packs made by the same factory hold separate Textures.
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/core.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	// Region arguments are x, y, width, height in pixels; the shell is the 128x128 cell at the
    	// sheet's top-left.
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	// A single zero-length step: with DO_NOTHING, update never advances, so this timeout is
    	// never counted down.
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	// Each pack gets its own table, filled here and handed to the private constructor.
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(SHIP_SHELL, anim);
    	
    	// Explosion frames run along the top row of the same sheet, seven 128-pixel cells.
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 127, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 511, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 639, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 767, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 895, 0, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		// 7 steps at 0.05 s make a 0.35 s explosion, after which ONLY_GO without repeat leaves
    		// it on the last frame.
    		step.timeout = 0.05f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(SHIP_EXPLOSION, anim);
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(SHIP_SHELL);
    	
    	return ret;
    }
    
    /**
     * Seven single-frame animations, one per counter value, cut as 192x32 strips stacked down the
     * sheet; showing another value means calling setCurrentAnimation with another LIFE_COUNTER
     * key.
     */
    public static AnimationPack newLifeCounter()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/life.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 0, 192, 32));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	// The top strip maps to LIFE_COUNTER_6 and each lower strip to one less, down to
    	// LIFE_COUNTER_0 at y 191.
    	animations.put(LIFE_COUNTER_6, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 31, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_5, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 63, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_4, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 95, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_3, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 127, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_2, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 159, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_1, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 31, 191, 192, 32));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	animations.put(LIFE_COUNTER_0, anim);
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(LIFE_COUNTER_6);
    	
    	return ret;
    }    
    
    /**
     * Four animations over one sheet, one per 128-pixel row: a still frame, a short opening run, a
     * looping hold and a closing run. The pack does not chain them, so the caller has to move from
     * INIT to HOLD to END with setCurrentAnimation.
     */
    public static AnimationPack newCharmUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/charm.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(CHARM_UPGRADE_NORMAL, anim);
    	
    	regions = new ArrayList<>();
    	// Four 0.2 s frames take 0.8 s, then ONLY_GO without repeat holds the last one until
    	// another key is set.
    	regions.add(new TextureRegion(tex, 0, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 127, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(CHARM_UPGRADE_INIT, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 255, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 255, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 255, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	// Three 0.2 s frames that repeat, a 0.6 s cycle that runs until another animation is
    	// selected.
    	anim.repeat = true;
    	animations.put(CHARM_UPGRADE_HOLD, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 383, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(CHARM_UPGRADE_END, anim);

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(CHARM_UPGRADE_NORMAL);
    	
    	return ret;
    }    
    
    /**
     * Same layout, timings and policies as newCharmUpgrade, read from its own sheet and stored
     * under the STRANGE_UPGRADE keys.
     */
    public static AnimationPack newStrangeUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/strange.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(STRANGE_UPGRADE_NORMAL, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 127, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 127, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(STRANGE_UPGRADE_INIT, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 255, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 255, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 255, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	animations.put(STRANGE_UPGRADE_HOLD, anim);
    	
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 383, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 383, 128, 128));
    	steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.2f;
    		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(STRANGE_UPGRADE_END, anim);

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(STRANGE_UPGRADE_NORMAL);
    	
    	return ret;
    }    

    /**
     * A single still 128x128 frame; newBottomUpgrade is built the same way from its own sheet.
     */
    public static AnimationPack newTopUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/top.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(TOP_UPGRADE, anim);

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(TOP_UPGRADE);
    	
    	return ret;
    }   
    
    public static AnimationPack newBottomUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/bottom.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(TextureRegion tr : regions)
    	{
    		Step step = new Step();
    		step.region = tr;
    		step.timeout = 0.0f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(BOTTOM_UPGRADE, anim);

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(BOTTOM_UPGRADE);
    	
    	return ret;
    }     
    
    /**
     * Seven frames along the top row, played forward and then backward without end.
     */
    public static AnimationPack newUpUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/up.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 511, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 639, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 767, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.1f;
    		// The first and last frames are held longer than the 0.1 s middle ones.
    		// GO_AND_COMEBACK shows each end frame once per swing, so a full cycle 0→6→0 takes 0.5
    		// + 5×0.1 + 0.35 + 5×0.1 = 1.85 s.
    		if (i == 0)
    			step.timeout = 0.5f;    		
    		if (i == 6)
    			step.timeout = 0.35f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.GO_AND_COMEBACK;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(UP_UPGRADE, anim);  

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(UP_UPGRADE);
    	
    	return ret;
    }   
    
    /**
     * Same frame count, timings and policy as newUpUpgrade, from its own sheet.
     */
    public static AnimationPack newDownUpgrade()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/down.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 127, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 255, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 383, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 511, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 639, 0, 128, 128));
    	regions.add(new TextureRegion(tex, 767, 0, 128, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.1f;
    		if (i == 0)
    			step.timeout = 0.5f;   
    		if (i == 6)
    			step.timeout = 0.35f;
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.GO_AND_COMEBACK;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(DOWN_UPGRADE, anim);  

    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(DOWN_UPGRADE);
    	
    	return ret;
    }  
    
    /**
     * Starts on the right-facing loop.
     */
    public static AnimationPack newPhotonProjectile()
    {
    	return newPhotonProjectile(false);
    }
    
    /**
     * Three animations on one sheet: two five-frame 16x16 loops, one per direction, and an
     * eight-frame 32x32 explosion spread over two rows. The left loop uses row y 0 and the right
     * loop row y 15. The flag only picks the starting loop; both stay available by key.
     */
    public static AnimationPack newPhotonProjectile(boolean left)
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/photon.png"));
    	// Left
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 15, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 31, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 47, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 63, 0, 16, 16));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// 5 × 0.05 s gives a 0.25 s loop that wraps back to the first frame.
    		step.timeout = 0.05f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(PHOTON_PROJECTILE_LEFT, anim); 
    	// Right
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 15, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 31, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 47, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 63, 15, 16, 16));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.05f;  
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	animations.put(PHOTON_PROJECTILE_RIGHT, anim); 
    	// Explosion
    	regions = new ArrayList<>();
    	// The explosion cells start at y 31 and y 63, four across each row, played in reading
    	// order.
    	regions.add(new TextureRegion(tex, 0, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 0, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 63, 32, 32));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// 8 × 0.03 s: the explosion ends after 0.24 s and stays on its last frame.
    		step.timeout = 0.03f;  
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(PROJECTILE_EXPLOSION, anim);
    	// Right unless the caller asked for left.
    	String defaultAnimation = PHOTON_PROJECTILE_RIGHT;
    	if (left)
    		defaultAnimation = PHOTON_PROJECTILE_LEFT;
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(defaultAnimation);
    	return ret;
    }
    
    public static AnimationPack newNeutrinoProjectile()
    {
    	return newNeutrinoProjectile(false);    	
    }
    
    /**
     * Same layout and timing as newPhotonProjectile, using the neutrino sheet and NEUTRINO keys;
     * the explosion sits under the same PROJECTILE_EXPLOSION key.
     */
    public static AnimationPack newNeutrinoProjectile(boolean left)
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/neutrino.png"));
    	// Left
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 15, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 31, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 47, 0, 16, 16));
    	regions.add(new TextureRegion(tex, 63, 0, 16, 16));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.05f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(NEUTRINO_PROJECTILE_LEFT, anim); 
    	// Right
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 15, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 31, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 47, 15, 16, 16));
    	regions.add(new TextureRegion(tex, 63, 15, 16, 16));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.05f;  
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	animations.put(NEUTRINO_PROJECTILE_RIGHT, anim); 
    	// Explosion
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 0, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 63, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 63, 32, 32));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.03f;  
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(PROJECTILE_EXPLOSION, anim);
    	String defaultAnimation = NEUTRINO_PROJECTILE_RIGHT;
    	if (left)
    		defaultAnimation = NEUTRINO_PROJECTILE_LEFT;
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(defaultAnimation);
    	return ret;
    }
    
    /**
     * One 12-frame loop and a 4-frame explosion. The loop takes four cells from the left half of
     * the top row, then eight across the second row. The explosion uses the right half of the top
     * row.
     */
    public static AnimationPack newMediumPhotonProjectile()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/mphoton.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 0, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 127, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 159, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 191, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 223, 31, 32, 32));    	
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// The first four frames run fast and the other eight slow, so one pass takes 4×0.05 +
    		// 8×0.2 = 1.8 s before repeat sends it back to frame 0.
    		if (i < 4)
    			step.timeout = 0.05f;  
    		else
    			step.timeout = 0.2f;
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(MPHOTON_PROJECTILE, anim);  

    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 127, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 159, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 191, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 223, 0, 32, 32));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// 4 × 0.05 s = 0.2 s of explosion, then it holds the last frame.
    		step.timeout = 0.05f;  
       		steps.add(step);
    	}
    	Animation expl = new Animation();
    	expl.steps = steps;
    	expl.loopPolicy = LoopPolicy.ONLY_GO;
    	expl.repeat = false;
    	animations.put(PROJECTILE_EXPLOSION, expl); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(MPHOTON_PROJECTILE);
    	
    	return ret;
    }
    
    /**
     * Same frame layout as newMediumPhotonProjectile; only the sheet and the explosion speed
     * differ.
     */
    public static AnimationPack newMediumNeutrinoProjectile()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/mneutrino.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 0, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 31, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 63, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 95, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 127, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 159, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 191, 31, 32, 32));
    	regions.add(new TextureRegion(tex, 223, 31, 32, 32));    	
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		if (i < 4)
    			step.timeout = 0.05f;  
    		else
    			step.timeout = 0.2f;
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(MNEUTRINO_PROJECTILE, anim);  

    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 127, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 159, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 191, 0, 32, 32));
    	regions.add(new TextureRegion(tex, 223, 0, 32, 32));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// Faster than the photon variant: 4 × 0.03 s = 0.12 s.
    		step.timeout = 0.03f;  
       		steps.add(step);
    	}
    	Animation expl = new Animation();
    	expl.steps = steps;
    	expl.loopPolicy = LoopPolicy.ONLY_GO;
    	expl.repeat = false;
    	animations.put(PROJECTILE_EXPLOSION, expl); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(MNEUTRINO_PROJECTILE);
    	
    	return ret;
    }    
    
    /**
     * One still 1024x256 frame.
     */
    public static AnimationPack newShoopDaWhoop()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/shoopdawhoop.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 1024, 256));    	

    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.0f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(SHOOP_DA_WHOOP, anim); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(SHOOP_DA_WHOOP);
    	
    	return ret;
    }
    
    /**
     * A five-frame 64x64 back-and-forth loop on the top row and a four-frame explosion on the row
     * below.
     */
    public static AnimationPack newTauonEnemy()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/tauon.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 64, 64));
    	regions.add(new TextureRegion(tex, 63, 0, 64, 64));
    	regions.add(new TextureRegion(tex, 127, 0, 64, 64));
    	regions.add(new TextureRegion(tex, 191, 0, 64, 64));
    	regions.add(new TextureRegion(tex, 255, 0, 64, 64));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.2f;  
	    	// The first frame is held 0.5 s and the rest 0.2 s; swinging over five frames, a cycle
	    	// 0→4→0 is 0.5 + 3×0.2 + 0.2 + 3×0.2 = 1.9 s.
	    	if (i == 0)
	    		step.timeout = 0.5f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.GO_AND_COMEBACK;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(TAUON_ENEMY, anim); 
    	// expl
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 63, 64, 64));
    	regions.add(new TextureRegion(tex, 63, 63, 64, 64));
    	regions.add(new TextureRegion(tex, 127, 63, 64, 64));
    	regions.add(new TextureRegion(tex, 191, 63, 64, 64));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// 4 × 0.2 s = 0.8 s of explosion, then it stops on its last frame.
    		step.timeout = 0.2f;   
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(TAUON_ENEMY_EXPLOSION, anim); 
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(TAUON_ENEMY);
    	return ret;
    }
    
    /**
     * Five 256x256 frames that loop forward only, and an eight-frame explosion on the second row.
     */
    public static AnimationPack newMuonEnemy()
    {    		    	
    	Texture tex = new Texture(Gdx.files.internal("assets/textures/muon.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 256, 256));
    	regions.add(new TextureRegion(tex, 255, 0, 256, 256));
    	regions.add(new TextureRegion(tex, 511, 0, 256, 256));
    	regions.add(new TextureRegion(tex, 767, 0, 256, 256));
    	regions.add(new TextureRegion(tex, 1023, 0, 256, 256));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.2f;  
	    	// Forward-only with repeat: 0.5 + 4×0.2 = 1.3 s per pass, jumping from the fifth frame
	    	// straight back to the first.
	    	if (i == 0)
	    		step.timeout = 0.5f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = true;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(MUON_ENEMY, anim); 
    	// expl
    	regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 255, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 511, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 767, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 1023, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 1279, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 1535, 255, 256, 256));
    	regions.add(new TextureRegion(tex, 1791, 255, 256, 256));
    	steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// 8 × 0.2 s = 1.6 s of explosion, holding the last frame afterwards.
    		step.timeout = 0.2f;   
       		steps.add(step);
    	}
    	anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	animations.put(MUON_ENEMY_EXPLOSION, anim); 
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(MUON_ENEMY);
    	return ret;
    }
    
    public static AnimationPack newTileTop()
    {
    	return newTileTop(TILE_TOP_1);    	
    }
    
    /**
     * Only the sheet depends on the argument; region, timing and key are the same for every
     * choice. Any value other than TILE_TOP_2 or TILE_TOP_3, including TILE_TOP_1, loads the first
     * sheet.
     */
    public static AnimationPack newTileTop(int DefaultTile)
    {    		    	
    	Texture tex;
    	switch(DefaultTile)
    	{
    	case TILE_TOP_2:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset2u.png"));
    		break;
    	case TILE_TOP_3:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset3u.png"));
    		break;
    	default:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset1u.png"));
    		break;
    	}
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 512, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.0f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(TILE_TOP, anim); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(TILE_TOP);
    	
    	return ret;
    }
    
    public static AnimationPack newTileBottom()
    {
    	return newTileBottom(TILE_BOTTOM_1);    	
    }
    
    /**
     * Same scheme as newTileTop: any value other than TILE_BOTTOM_2 or TILE_BOTTOM_3 loads the
     * first bottom sheet.
     */
    public static AnimationPack newTileBottom(int DefaultTile)
    {    		    	
    	Texture tex;
    	switch(DefaultTile)
    	{
    	case TILE_BOTTOM_2:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset2.png"));
    		break;
    	case TILE_BOTTOM_3:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset3.png"));
    		break;
    	default:
    		tex = new Texture(Gdx.files.internal("assets/textures/tileset1.png"));
    		break;
    	}
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 512, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.0f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(TILE_BOTTOM, anim); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(TILE_BOTTOM);
    	
    	return ret;
    }
    
    public static AnimationPack newBackgroundTile()
    {
    	return newBackgroundTile(BACKGROUND_TILE_1);    	
    }
    
    /**
     * Any type other than BACKGROUND_TILE_2, _3 or _4 loads the first background, as a single
     * 1024x1024 still frame.
     */
    public static AnimationPack newBackgroundTile(int type)
    {    		    	
    	Texture tex;
    	switch(type)
    	{
    	case BACKGROUND_TILE_2:
    		tex = new Texture(Gdx.files.internal("assets/backgrounds/Bgm2.png"));
    		break;
    	case BACKGROUND_TILE_3:
    		tex = new Texture(Gdx.files.internal("assets/backgrounds/Bgm3.png"));
    		break;
    	case BACKGROUND_TILE_4:
    		tex = new Texture(Gdx.files.internal("assets/backgrounds/Bgm4.png"));
    		break;
    	default:
    		tex = new Texture(Gdx.files.internal("assets/backgrounds/Bgm1.png"));
    		break;
    	}
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 1024, 1024));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		step.timeout = 0.0f;  
       		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.DO_NOTHING;
    	anim.repeat = false;
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(BACKGROUND_TILE, anim); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(BACKGROUND_TILE);
    	
    	return ret;
    }    
    
    // Animacion ReadyGo
    
    public static AnimationPack newReadyGo()
    {
    	// Four 512x128 banners stacked down the sheet, shown once in order.
    	Texture tex = new Texture(Gdx.files.internal("assets/backgrounds/readygo.png"));
    	ArrayList<TextureRegion> regions = new ArrayList<>();
    	regions.add(new TextureRegion(tex, 0, 0, 512, 128));
    	regions.add(new TextureRegion(tex, 0, 127, 512, 128));
    	regions.add(new TextureRegion(tex, 0, 255, 512, 128));
    	regions.add(new TextureRegion(tex, 0, 383, 512, 128));
    	ArrayList<Step> steps = new ArrayList<>();
    	for(int i = 0; i < regions.size(); i++)
    	{
    		Step step = new Step();
    		step.region = regions.get(i);
    		// The first banner lasts 1.5 s and the other three 0.75 s each, 3.75 s in all, after
    		// which ONLY_GO without repeat keeps the last banner on screen.
    		if (i == 0)
    			step.timeout = 1.5f;
    		else
    			step.timeout = 0.75f;
    		steps.add(step);
    	}
    	Animation anim = new Animation();
    	anim.steps = steps;
    	anim.loopPolicy = LoopPolicy.ONLY_GO;
    	anim.repeat = false;
    	
    	// Insercion en la tabla
    	Hashtable<String, Animation> animations = new Hashtable<String, Animation>();
    	animations.put(READYGO, anim); 
    	
    	AnimationPack ret = new AnimationPack(animations);
    	ret.setCurrentAnimation(READYGO);
    	
    	return ret;
    }
    
    /** Atributos normales */	
    
    private String currentAnimation;
    /**
     * Index into the current animation's steps; nextStep keeps it between 0 and size - 1.
     */
    private int currentStep;
    /**
     * Filled by a factory before construction and not modified afterwards by this class; keys are
     * the public String constants.
     */
    private final Hashtable<String, Animation> animations;
    /**
     * Direction for GO_AND_COMEBACK. It belongs to the pack rather than to one animation; nextStep
     * turns it, and selecting or resetting an animation sets it forward.
     */
    private boolean going = true;
    /**
     * Seconds left on the current step: loaded from Step.timeout on selection and on each
     * nextStep, and counted down by update.
     */
    private float timeout = 0.0f;

	/** Inicializacion y selector */
    
    private AnimationPack(Hashtable<String, Animation> animations)
    {
    	// With no animation selected, getCurrentFrame returns null and update does nothing, so the
    	// factories pick one before handing the pack out.
    	this.animations = animations;
    	currentAnimation = null;
    }
    
    /**
     * Wraps the current step's region in a new TextureRegion: the caller can flip or adjust the
     * returned one without changing the frame stored in the pack, while both still draw from the
     * same Texture.
     */
    public TextureRegion getCurrentFrame()
    {
    	if (currentAnimation != null)
    		return new TextureRegion(animations.get(currentAnimation).steps.get(currentStep).region);
    	else
    		return null;
    }
    
    public void setCurrentAnimation(String animationID)
    {
    	// A null id is ignored, leaving the current animation, step and timer untouched.
    	if (animationID != null)
    		// Si la animacion no existe, me quedo con la animacion anterior en vez de eliminarla.
    		if (animations.get(animationID) != null)
    		{
    			// Selecting the animation that is already current still restarts it from step 0
    			// with a full timeout, going forward.
    			currentAnimation = animationID;
    			currentStep = 0;
    			going = true;
    			// Load the first step's full duration so update counts down from it.
    			timeout = animations.get(animationID).steps.get(currentStep).timeout;
    		}
    }
    
    /**
     * Returns the key last accepted by setCurrentAnimation, so callers can compare it with the
     * public constants.
     */
    public String getCurrentAnimation()
    {
    	return currentAnimation;
    }
    
    // Resetea tu animacion
    
    public void reset()
    {
    	// Hashtable.get(null) throws, so an animation must be set before this is called; every
    	// factory sets one. timeout is not reloaded, so the restored step only lasts for whatever
    	// time was left on the previous step. ONLY_COMEBACK restarts from the last step, all other
    	// policies from the first, going forward.
    	if (animations.get(currentAnimation).loopPolicy == LoopPolicy.ONLY_COMEBACK)
    		currentStep = animations.get(currentAnimation).steps.size() - 1;
    	else
    		currentStep = 0;
    	going = true;
    }

	/** Metodos propios */
    
    /*
     * Metodo que envuelve todo el comportamiento de los elementos, solo le exigo un delta-time
     * y que dentro se encargue de actualizar los frames/estados/blablabla necesarios para la entidad
     * del animationPack
     */
    
    public void update(float delta)
    {
    	// Nothing moves until an animation is selected, and DO_NOTHING animations are never
    	// advanced, so their zero timeouts are never counted down.
    	if (currentAnimation != null)
    		if (animations.get(currentAnimation).loopPolicy != LoopPolicy.DO_NOTHING)
    			while(delta > 0.0f)
    			{
    				// Spends delta against the remaining step time, advancing as many steps as the
    				// time covers. With 0.05 s steps, 0.05 s left and delta 0.12, two nextStep
    				// calls use 0.10 s and the third step keeps 0.03 s. The loop ends only because
    				// every step of a moving animation has a positive timeout.
    				if (timeout >= delta)
    				{
    					// The step absorbs the rest of delta. With >=, an exact match stays on
    					// this step with 0 s left and advances on the next update.
    					timeout -= delta;
    					delta = 0.0f;
    				}
    				else
    				{
    					// Use up what was left of the step, then advance; nextStep reloads timeout
    					// for the step it lands on.
    					delta -= timeout;        			
    					nextStep();
    				}
    			}
    }
    
    /**
     * Moves currentStep one place according to the animation's policy, wraps or clamps it at the
     * ends, loads the new step's timeout and returns the new index.
     */
    private int nextStep()
    {
    	// currentAnimation is non-null here because only update calls this method, and only after
    	// checking it.
    	Animation animation = animations.get(currentAnimation);
		int size = animation.steps.size();
    	switch(animation.loopPolicy)
    	{
    	case ONLY_GO:
    		// ONLY_GO: step forward; past the end it wraps to 0 when repeating, otherwise it stays
    		// on the last frame. With size 4 and step 3, the index becomes 4 = size, so 0 with
    		// repeat and 3 without.
    		if (currentStep < size)
    			currentStep++;
			if (currentStep == size)
				if (animation.repeat)
					currentStep = 0;
				else
					currentStep = size - 1;
    		break;
    	case ONLY_COMEBACK:
    		// ONLY_COMEBACK mirrors it: below 0 it wraps to size - 1 when repeating, otherwise it
    		// stays on step 0.
    		if (currentStep >= 0)
    			currentStep--;
			if (currentStep < 0)
				if (animation.repeat)
					currentStep = size - 1;
				else
					currentStep = 0;
    		break;    		    				    		
    	case GO_AND_COMEBACK:
    		// GO_AND_COMEBACK turns around on reaching an end rather than after passing it, so
    		// each end frame plays once per swing. Size 7 with repeat gives 0,1,…,6,5,…,0,1…
    		// Without repeat, going stays true and the index is held at size - 1.
    		if (going)
    		{
    			currentStep++;
    			if (currentStep >= size - 1)
    				if (animation.repeat)
    					going = false;
    				else
    					currentStep = size - 1;
    		}
    		else
    		{
    			currentStep--;
    			if (currentStep <= 0)
    				if (animation.repeat)
    					going = true;
    				else
    					currentStep = 0;
    		}
    		break;
		// DO_NOTHING does not reach here through update; the index would stay put.
		default:
			break;
    	}
		// Load the full duration of the step just entered; update then takes any leftover delta
		// off it.
		if (currentAnimation != null)
			timeout = animation.steps.get(currentStep).timeout;
		return currentStep;
    }
    
    /** Clases internas */

    private static class Animation
    {
    	/**
    	 * For ONLY_GO and ONLY_COMEBACK, whether to wrap around at the end; for GO_AND_COMEBACK,
    	 * whether to turn back or stop on the last frame.
    	 */
    	public boolean repeat;
    	public LoopPolicy loopPolicy;
    	/**
    	 * Played in list order; each factory gives it at least one step, which setCurrentAnimation
    	 * and getCurrentFrame rely on when they read step 0 or the current step.
    	 */
    	public ArrayList<Step> steps;
    }
    
    /**
     * How nextStep walks the steps: forward, backward, back and forth, or not at all.
     */
    private enum LoopPolicy
    {
    	ONLY_GO,
    	ONLY_COMEBACK,
    	GO_AND_COMEBACK,
    	DO_NOTHING
    }
    
    private static class Step
    {
    	/**
    	 * Frame shown while this step is current.
    	 */
    	public TextureRegion region;
    	/**
    	 * Seconds the step stays on screen; 0 in the single-frame DO_NOTHING animations, where it
    	 * is never counted down.
    	 */
    	public float timeout;
    }  
}
