/*
 * Builds the game's objects from the constants declared below: the player ship with its six
 * upgrade children, the life counter, the ship's projectiles, the two enemy kinds, tiles and the
 * ready-go label. Each builder follows the same recipe: it picks an AnimationPack, a Path, an
 * empty effect list and a state machine from EntitySMFactory. It wraps them in an Entity or
 * CompositeEntity, then sets position, hit rectangle and combat values. Short overloads fill in
 * default hit points, damage, direction or speed multiplier and delegate to the full overload.
 * Each call builds a new object with its own effect list and state machine.
 */
package net.zenrerio.ld23.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import net.zenrerio.engine.effects.Effect;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.CompositeEntity;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.path.Path;

/**
 * Holds no state of its own: every builder is static and creates new parts on each call, so two
 * calls never return the same entity.
 */
public class EntityFactory {
	
	/**
	 * Of the ship values, newShip itself reads only the starting hit points, the dead cooldown and
	 * the hit width and height; the 64 by 64 hit box is half of SHIP_SIZE on each side.
	 */
	public static final int SHIP_SIZE = 128;
	public static final float SHIP_VELOCITY = 400f;
	public static final float SHIP_HIT_WIDTH = 64;
	public static final float SHIP_HIT_HEIGHT = 64;
	public static final float SHIP_PHOTON_COOLDOWN = 0.25f;
	public static final float SHIP_MEDIUM_PHOTON_COOLDOWN = 1.25f;
	public static final float SHIP_BUFF_LEFT_COOLDOWN = 20;
	public static final float SHIP_BUFF_RIGHT_COOLDOWN = 20;
	public static final float SHIP_DEAD_COOLDOWN = 2f;
	public static final int SHIP_STARTING_HITPOINTS = 6;
	
	/**
	 * Keys under which newShip registers its six upgrade children on the composite ship; each
	 * child is stored under a different string.
	 */
	public static final String SHIP_CHARM_UPGRADE_KEY = "Charm";
	public static final String SHIP_STRANGE_UPGRADE_KEY = "Strange";
	public static final String SHIP_UP_UPGRADE_KEY = "Up";
	public static final String SHIP_DOWN_UPGRADE_KEY = "Down";
	public static final String SHIP_TOP_UPGRADE_KEY = "Top";
	public static final String SHIP_BOTTOM_UPGRADE_KEY = "Bottom";
	
	/**
	 * Fixed position given to the life counter once, when it is created.
	 */
	public static final float LIFE_COUNTER_POSITION_X = -360;
	public static final float LIFE_COUNTER_POSITION_Y = 260;
	
	/**
	 * Projectile families: the medium shots are twice the size of the small ones (32 versus 16),
	 * slower (350 versus 550) and deal 2 damage instead of 1.
	 */
	public static final float PHOTON_PROJECTILE_VELOCITY = 550f;
	public static final float PHOTON_PROJECTILE_SIZE = 16f;
	public static final int PHOTON_PROJECTILE_HITPOINTS = 1;
	public static final int PHOTON_PROJECTILE_HITDAMAGE = 1;
	public static final float PHOTON_PROJECTILE_DEAD_COOLDOWN = 0.3f;
	
	public static final float NEUTRINO_PROJECTILE_VELOCITY = 550f;
	public static final float NEUTRINO_PROJECTILE_SIZE = 16f;
	public static final int NEUTRINO_PROJECTILE_HITPOINTS = 1;
	public static final int NEUTRINO_PROJECTILE_HITDAMAGE = 1;
	public static final float NEUTRINO_PROJECTILE_DEAD_COOLDOWN = 0.3f;
	
	public static final float MPHOTON_PROJECTILE_VELOCITY = 350f;
	public static final float MPHOTON_PROJECTILE_SIZE = 32f;
	public static final int MPHOTON_PROJECTILE_HITPOINTS = 1;
	public static final int MPHOTON_PROJECTILE_HITDAMAGE = 2;
	public static final float MPHOTON_PROJECTILE_DEAD_COOLDOWN = 0.5f;
	
	public static final float MNEUTRINO_PROJECTILE_VELOCITY = 350f;
	public static final float MNEUTRINO_PROJECTILE_SIZE = 32f;
	public static final int MNEUTRINO_PROJECTILE_HITPOINTS = 1;
	public static final int MNEUTRINO_PROJECTILE_HITDAMAGE = 2;
	public static final float MNEUTRINO_PROJECTILE_DEAD_COOLDOWN = 0.5f;
	
	/**
	 * Shoop da whoop covers a 1024 by 256 box and has 99 hit points and 5 damage, far above the 1
	 * hit point and 1 or 2 damage of the other projectiles.
	 */
	public static final float SHOOP_DA_WHOOP_TIMEOUT = 5f;
	public static final float SHOOP_DA_WHOOP_DEAD_COOLDOWN = 60f;
	public static final float SHOOP_DA_WHOOP_WIDTH = 1024f;
	public static final float SHOOP_DA_WHOOP_HEIGHT = 256f;
	public static final int SHOOP_DA_WHOOP_HP = 99;
	public static final int SHOOP_DA_WHOOP_HD = 5;
	
	/**
	 * The tauon's actual speed is TAUON_VELOCITY times the multiplier, so the default is 200 * 0.5
	 * = 100.
	 */
	public static final float TAUON_VELOCITY = 200f;
	public static final float TAUON_SIZE = 64f;
	public static final int TAUON_HIT_POINTS = 2;
	public static final int TAUON_HIT_DAMAGE = 2;
	public static final float TAUON_VELOCITY_MULTIPLIER = 0.5f;
	
	/**
	 * Muons get a tall 100 by 200 hit box and 150 hit points, against the tauon's 64 by 64 box and
	 * 2 hit points.
	 */
	public static final float MUON_VELOCITY = 200f;
	public static final float MUON_HEIGHT = 200f;
	public static final float MUON_WIDTH = 100f;
	public static final int MUON_HIT_POINTS = 150;
	public static final int MUON_HIT_DAMAGE = 2;
	public static final float MUON_VELOCITY_MULTIPLIER = 1.0f;
	
	//SHIP METHODS
	public static EntityComponent newShip(){
		// Builds the player ship as a composite; its six upgrade children are created fresh and
		// added in a fixed order: charm, strange, top, bottom, up, down.
		AnimationPack ap = AnimationPack.newShipShell();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShipStateMachine();
		CompositeEntity ship = new CompositeEntity(ap, path, effects, sm);
		
		ship.hitPoints = SHIP_STARTING_HITPOINTS;
		ship.deadCooldown = SHIP_DEAD_COOLDOWN;
		
		// The hit box starts at the origin because newShip takes no position argument.
		ship.setHitRectangle(new Rectangle(0, 0, SHIP_HIT_WIDTH, SHIP_HIT_HEIGHT));
		
		// The upgrade variable is reused, but each addChild call receives a newly built object
		// under its own key.
		EntityComponent upgrade = newShipCharmUpgrade();
		ship.addChild(SHIP_CHARM_UPGRADE_KEY, upgrade);
		upgrade = newShipStrangeUpgrade();
		ship.addChild(SHIP_STRANGE_UPGRADE_KEY, upgrade);
		
		upgrade = newShipTopUpgrade();
		ship.addChild(SHIP_TOP_UPGRADE_KEY, upgrade);
		upgrade = newShipBottomUpgrade();
		ship.addChild(SHIP_BOTTOM_UPGRADE_KEY, upgrade);
		
		upgrade = newShipUpUpgrade();
		ship.addChild(SHIP_UP_UPGRADE_KEY, upgrade);
		upgrade = newShipDownUpgrade();
		ship.addChild(SHIP_DOWN_UPGRADE_KEY, upgrade);
		
		return ship;
	}
	
	/**
	 * Only the charm and strange upgrades get multi-state machines; top, bottom, up and down each
	 * get a new single-state machine from newShipUpgrade.
	 */
	public static EntityComponent newShipCharmUpgrade(){
		AnimationPack ap = AnimationPack.newCharmUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newCharmSM();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	public static EntityComponent newShipStrangeUpgrade(){
		AnimationPack ap = AnimationPack.newStrangeUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newStrangeSM();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	public static EntityComponent newShipTopUpgrade(){
		AnimationPack ap = AnimationPack.newTopUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShipUpgrade();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	public static EntityComponent newShipBottomUpgrade(){
		AnimationPack ap = AnimationPack.newBottomUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShipUpgrade();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	public static EntityComponent newShipUpUpgrade(){
		AnimationPack ap = AnimationPack.newUpUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShipUpgrade();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	public static EntityComponent newShipDownUpgrade(){
		AnimationPack ap = AnimationPack.newDownUpgrade();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShipUpgrade();
		Entity upgrade = new Entity(ap, path, effects, sm);
		return upgrade;
	}
	
	/**
	 * Returns a plain Entity rather than a composite, with no hit box, hit points or damage set.
	 */
	public static Entity newLifeCounter(){
		AnimationPack ap = AnimationPack.newLifeCounter();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newDoNothingSM();
		Entity life = new Entity(ap, path, effects, sm);
		life.setPosition(new Vector2(LIFE_COUNTER_POSITION_X, LIFE_COUNTER_POSITION_Y));
		return life;
	}
	
	//SHIP PROJECTILE METHODS
	public static EntityComponent newPhotonProjectile(Vector2 position){
		// Defaults to a shot that is not flagged left, with 1 hit point and 1 damage.
		return newPhotonProjectile(position, false);
	}
	
	public static EntityComponent newPhotonProjectile(Vector2 position, boolean left){
		return newPhotonProjectile(position, left, PHOTON_PROJECTILE_HITPOINTS, PHOTON_PROJECTILE_HITDAMAGE);
	}
	
	public static EntityComponent newPhotonProjectile(Vector2 position, boolean left, int hp, int hd){
		// The left flag picks both the animation variant and the path angle: 0 degrees normally,
		// 180 degrees when left is true.
		AnimationPack ap = AnimationPack.newPhotonProjectile(left);
		float angle = 0;
		if (left) angle = 180f;
		Path path = Path.newStraightLinePath(PHOTON_PROJECTILE_VELOCITY, angle);
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newFriendlyPhotonProjectileSM();
		
		CompositeEntity projectile = new CompositeEntity(ap, path, effects, sm);
		
		// The hit box origin equals the spawn position and its size is 16 by 16; setPosition is
		// then given the same coordinates.
		projectile.setHitRectangle(new Rectangle(position.x, position.y, PHOTON_PROJECTILE_SIZE, PHOTON_PROJECTILE_SIZE));
		projectile.setPosition(position);
		
		// Hit points and damage come from the caller; the shorter overloads pass the PHOTON
		// defaults.
		projectile.hitPoints = hp;
		projectile.hitDamage = hd;
		projectile.deadCooldown = PHOTON_PROJECTILE_DEAD_COOLDOWN;
		
		return projectile;
	}
	
	public static EntityComponent newNeutrinoProjectile(Vector2 position){
		return newNeutrinoProjectile(position, false);
	}
	
	public static EntityComponent newNeutrinoProjectile(Vector2 position, boolean left){
		return newNeutrinoProjectile(position, left, NEUTRINO_PROJECTILE_HITPOINTS, NEUTRINO_PROJECTILE_HITDAMAGE);
	}
	
	/**
	 * Same structure as the full photon builder, differing only in animation and the NEUTRINO
	 * constants; it also uses the friendly photon projectile state machine.
	 */
	public static EntityComponent newNeutrinoProjectile(Vector2 position, boolean left, int hp, int hd){
		AnimationPack ap = AnimationPack.newNeutrinoProjectile(left);
		float angle = 0;
		if (left) angle = 180f;
		Path path = Path.newStraightLinePath(NEUTRINO_PROJECTILE_VELOCITY, angle);
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newFriendlyPhotonProjectileSM();
		
		CompositeEntity projectile = new CompositeEntity(ap, path, effects, sm);
		
		projectile.setHitRectangle(new Rectangle(position.x, position.y, NEUTRINO_PROJECTILE_SIZE, NEUTRINO_PROJECTILE_SIZE));
		projectile.setPosition(position);
		
		projectile.hitPoints = hp;
		projectile.hitDamage = hd;
		projectile.deadCooldown = NEUTRINO_PROJECTILE_DEAD_COOLDOWN;
		
		return projectile;
	}
	
	//double size shot
	public static EntityComponent newMediumPhotonProjectile(Vector2 position){
		// The medium photon takes no direction argument, so its angle stays at 0 degrees.
		return newMediumPhotonProjectile(position, MPHOTON_PROJECTILE_HITPOINTS, MPHOTON_PROJECTILE_HITDAMAGE);
	}
	
	public static EntityComponent newMediumPhotonProjectile(Vector2 position, int hp, int hd){
		AnimationPack ap = AnimationPack.newMediumPhotonProjectile();
		float angle = 0;
		Path path = Path.newStraightLinePath(MPHOTON_PROJECTILE_VELOCITY, angle);
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newFriendlyPhotonProjectileSM();
		
		CompositeEntity projectile = new CompositeEntity(ap, path, effects, sm);
		
		projectile.setHitRectangle(new Rectangle(position.x, position.y, MPHOTON_PROJECTILE_SIZE, MPHOTON_PROJECTILE_SIZE));
		projectile.setPosition(position);
		
		projectile.hitPoints = hp;
		projectile.hitDamage = hd;
		projectile.deadCooldown = MPHOTON_PROJECTILE_DEAD_COOLDOWN;
		
		return projectile;
	}
	
	public static EntityComponent newMediumNeutrinoProjectile(Vector2 position){
		// Unlike the other short overloads, this one passes left as true, so the default medium
		// neutrino travels at 180 degrees.
		return newMediumNeutrinoProjectile(position, true, MNEUTRINO_PROJECTILE_HITPOINTS, MNEUTRINO_PROJECTILE_HITDAMAGE);
	}
	
	public static EntityComponent newMediumNeutrinoProjectile(Vector2 position, boolean left, int hp, int hd){
		// The animation takes no direction argument; left only changes the path angle.
		AnimationPack ap = AnimationPack.newMediumNeutrinoProjectile();
		float angle = 0;
		if (left) angle = 180f;
		Path path = Path.newStraightLinePath(MNEUTRINO_PROJECTILE_VELOCITY, angle);
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newFriendlyPhotonProjectileSM();
		
		CompositeEntity projectile = new CompositeEntity(ap, path, effects, sm);
		
		projectile.setHitRectangle(new Rectangle(position.x, position.y, MNEUTRINO_PROJECTILE_SIZE, MNEUTRINO_PROJECTILE_SIZE));
		projectile.setPosition(position);
		
		projectile.hitPoints = hp;
		projectile.hitDamage = hd;
		projectile.deadCooldown = MNEUTRINO_PROJECTILE_DEAD_COOLDOWN;
		
		return projectile;
	}
	
	public static EntityComponent newShoopDaWhoop(Vector2 position){
		return newShoopDaWhoop(position, SHOOP_DA_WHOOP_HP, SHOOP_DA_WHOOP_HD);
	}
	
	/**
	 * Built like a projectile but with a path that does nothing, its own state machine and a 60
	 * dead cooldown; hit points and damage come from the caller.
	 */
	public static EntityComponent newShoopDaWhoop(Vector2 position, int hp, int hd){
		AnimationPack ap = AnimationPack.newShoopDaWhoop();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newShoopDaWhoopSM();
		
		CompositeEntity projectile = new CompositeEntity(ap, path, effects, sm);
		
		projectile.setHitRectangle(new Rectangle(position.x, position.y, SHOOP_DA_WHOOP_WIDTH, SHOOP_DA_WHOOP_HEIGHT));
		projectile.setPosition(position);
		
		projectile.hitPoints = hp;
		projectile.hitDamage = hd;
		projectile.deadCooldown = SHOOP_DA_WHOOP_DEAD_COOLDOWN;
		
		return projectile;
	}
	
	//STANDARD ENEMY METHODS

	public static EntityComponent newTauonEnemy(Vector2 position) {
		// Default tauon: 2 hit points, 2 damage, speed 200 * 0.5 = 100.
		return newTauonEnemy(position, TAUON_HIT_POINTS, TAUON_HIT_DAMAGE, TAUON_VELOCITY_MULTIPLIER);
	}

	public static EntityComponent newTauonEnemy(Vector2 position, int hp,
			int hd, float velMultiplier) {
		AnimationPack ap = AnimationPack.newTauonEnemy();
		// Speed is scaled by the multiplier and the heading is fixed at 180 degrees; for example,
		// a multiplier of 2 gives 200 * 2 = 400.
		Path path = Path.newStraightLinePath(TAUON_VELOCITY * velMultiplier, 180f);
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newTauonEnemySM();
		
		CompositeEntity tauon = new CompositeEntity(ap, path, effects, sm);
		
		tauon.setHitRectangle(new Rectangle(position.x, position.y, TAUON_SIZE, TAUON_SIZE));
		tauon.setPosition(position);
		tauon.hitPoints = hp;
		tauon.hitDamage = hd;
		
		return tauon;
	}
	
	public static EntityComponent newMuonEnemy(Vector2 position) {
		return newMuonEnemy(position, MUON_HIT_POINTS, MUON_HIT_DAMAGE, MUON_VELOCITY_MULTIPLIER);
	}

	public static EntityComponent newMuonEnemy(Vector2 position, int hp,
			int hd, float velMultiplier) {
		AnimationPack ap = AnimationPack.newMuonEnemy();
		// Unlike the tauon's straight-line path, the muon is given a path that does nothing.
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newMuonEnemySM();
		
		CompositeEntity muon = new CompositeEntity(ap, path, effects, sm);
		
		muon.setHitRectangle(new Rectangle(position.x, position.y, MUON_WIDTH, MUON_HEIGHT));
		muon.setPosition(position);
		muon.hitPoints = hp;
		muon.hitDamage = hd;
		
		return muon;
	}
	
	/**
	 * Tiles get a position but no hit box, hit points or damage; DefaultTile is passed straight to
	 * AnimationPack.newTileTop.
	 */
	public static EntityComponent newTileTop(Vector2 position, int DefaultTile){
		AnimationPack ap = AnimationPack.newTileTop(DefaultTile);
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newDoNothingSM();
		
		CompositeEntity tile = new CompositeEntity(ap, path, effects, sm);
		tile.setPosition(position);
		return tile;
	}
	
	/**
	 * Same as newTileTop except that the animation comes from AnimationPack.newTileBottom.
	 */
	public static EntityComponent newTileBottom(Vector2 position, int DefaultTile){
		AnimationPack ap = AnimationPack.newTileBottom(DefaultTile);
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newDoNothingSM();
		
		CompositeEntity tile = new CompositeEntity(ap, path, effects, sm);
		tile.setPosition(position);
		return tile;
	}
	
	/**
	 * Same as the other tile builders, with the animation from AnimationPack.newBackgroundTile.
	 */
	public static EntityComponent newBackgroundTile(Vector2 position, int DefaultTile){
		AnimationPack ap = AnimationPack.newBackgroundTile(DefaultTile);
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newDoNothingSM();
		
		CompositeEntity tile = new CompositeEntity(ap, path, effects, sm);
		tile.setPosition(position);
		return tile;
	}
	
	/**
	 * A positioned composite with a do-nothing machine and no hit box.
	 */
	public static EntityComponent newReadyGoLabel(Vector2 position){
		AnimationPack ap = AnimationPack.newReadyGo();
		Path path = Path.newDoNothingPath();
		ArrayList<Effect> effects = new ArrayList<Effect>();
		EntityStateMachine sm = EntitySMFactory.newDoNothingSM();
		
		CompositeEntity readygo = new CompositeEntity(ap, path, effects, sm);
		readygo.setPosition(position);
		return readygo;
	}
}
