/*
 * Runs the player ship on each frame. While the ship is alive and movable, input moves it within
 * fixed screen bounds, fires four weapons and triggers two buffs, each gated by its own cooldown.
 * After that it resolves a pending hit and runs the death countdown that leads to the game-over
 * menu. Last, it counts every cooldown down by delta. A weapon can fire only when its cooldown is
 * exactly 0.0f, which holds because the end of update clamps each cooldown to zero. The left buff
 * also switches projectile stats to bonus values for SHIP_BONUS_COOLDOWN seconds.
 */
package net.zenrerio.ld23.entity.states.ship;

import com.badlogic.gdx.math.Vector2;

import java.util.Enumeration;

import net.zenrerio.engine.audio.PianoMan;
import net.zenrerio.engine.effects.IntermittentFX;
import net.zenrerio.engine.entity.CompositeEntity;
import net.zenrerio.engine.entity.AnimationPack;
import net.zenrerio.engine.entity.Entity;
import net.zenrerio.engine.entity.EntityComponent;
import net.zenrerio.engine.entity.EntityStateMachine;
import net.zenrerio.engine.entity.states.EntityState;
import net.zenrerio.engine.level.Level;
import net.zenrerio.engine.overlord.Overlord;
import net.zenrerio.engine.overlord.OverlordUtils;
import net.zenrerio.engine.path.Path;
import net.zenrerio.ld23.entity.EntityFactory;
import net.zenrerio.ld23.entity.states.projectile.ShoopDaWhoopState;
import net.zenrerio.ld23.menu.GameOverMenu;

public class ShipNormalState implements EntityState {
	
	public static final String SHIP_NORMAL_ENTITYSTATE = "ShipNormalState";
	
	/**
	 * Used both as the invulnerability time after a hit and as the first argument of the blink
	 * effect.
	 */
	public static final float SHIP_INVULNERABLE_COOLDOWN = 3.0f;
	public static final float SHIP_INVULNERABLE_HALFPERIOD = 0.20f;
	public static final float SHIP_EXPLOSION_VELOCITY = 700.0f;
	
	/**
	 * Bounds are checked before each step, so the ship can pass a limit by one step. For example,
	 * from y 235 a 5-unit step ends at 240, and further up input is then ignored.
	 */
	public static final float SHIP_SCREEN_TOP_LIMIT = 236.0f;
	public static final float SHIP_SCREEN_BOTTOM_LIMIT = -364.0f;
	public static final float SHIP_SCREEN_LEFT_LIMIT = -464.0f;
	public static final float SHIP_SCREEN_RIGHT_LIMIT = 336.0f;
	
	public static final int SHIP_DEFAULT_PHOTON_HP = 1;
	public static final int SHIP_DEFAULT_PHOTON_HD = 1;
	public static final int SHIP_DEFAULT_MPHOTON_HP = 2;
	public static final int SHIP_DEFAULT_MPHOTON_HD = 2;
	public static final int SHIP_BONUS_PHOTON_HP = 2;
	public static final int SHIP_BONUS_PHOTON_HD = 2;
	public static final int SHIP_BONUS_MPHOTON_HP = 4;
	public static final int SHIP_BONUS_MPHOTON_HD = 4;
	
	public static final float SHIP_BONUS_COOLDOWN = 6.0f;
	
	/**
	 * Weapon cooldowns in seconds, where zero means ready. The decrement at the end of update
	 * clamps them back to exactly zero.
	 */
	private float photonCooldownRight;
	private float photonCooldownLeft;
	private float mphotonCooldown;
	private float shoopdawhoopCooldown;
	
	/**
	 * Public buff cooldowns that follow the same zero-means-ready rule.
	 */
	public float buffLeftCooldown;
	public float buffRightCooldown;
	/**
	 * Seconds left of bonus projectile stats. Once it goes negative, stopBonusWeapons runs and
	 * resets it.
	 */
	private float bonusCooldown;
	
	/**
	 * Stats handed to each new photon and medium photon. startBonusWeapons and stopBonusWeapons
	 * switch them between the default and bonus constants.
	 */
	private int photonHitPoints;
	private int photonHitDamage;
	private int mPhotonHitPoints;
	private int mPhotonHitDamage;
	
	public ShipNormalState() {
		this.photonCooldownRight = 0.0f;
		this.photonCooldownLeft = 0.0f;
		this.mphotonCooldown = 0.0f;
		this.shoopdawhoopCooldown = 0.0f;
		
		this.buffLeftCooldown = 0.0f;
		this.buffRightCooldown = 0.0f;
		this.bonusCooldown = 0.0f;
		
		this.photonHitPoints = SHIP_DEFAULT_PHOTON_HP;
		this.photonHitDamage = SHIP_DEFAULT_PHOTON_HD;
		this.mPhotonHitPoints = SHIP_DEFAULT_MPHOTON_HP;
		this.mPhotonHitDamage = SHIP_DEFAULT_MPHOTON_HD;
	}
	
	@Override
	public void init() {
	}

	@Override
	public void update(float delta, EntityComponent entity, EntityStateMachine parent) {
		
		CompositeEntity player = (CompositeEntity)entity;
		
		if (!player.deadTest) {
			
			// Movement and weapons
			if (player.movable) {
				
				if (Overlord.utils.isPressed(OverlordUtils.ACTION_UP) && entity.getPosition().y < SHIP_SCREEN_TOP_LIMIT) {
					entity.move(new Vector2(0.0f, delta * EntityFactory.SHIP_VELOCITY));
				}
				
				if (Overlord.utils.isPressed(OverlordUtils.ACTION_DOWN) && entity.getPosition().y > SHIP_SCREEN_BOTTOM_LIMIT) {
					entity.move(new Vector2(0.0f, -delta * EntityFactory.SHIP_VELOCITY));
				}
				
				if (Overlord.utils.isPressed(OverlordUtils.ACTION_LEFT) && entity.getPosition().x > SHIP_SCREEN_LEFT_LIMIT) {
					entity.move(new Vector2(-delta * EntityFactory.SHIP_VELOCITY, 0.0f));
				}
				
				if (Overlord.utils.isPressed(OverlordUtils.ACTION_RIGHT) && entity.getPosition().x < SHIP_SCREEN_RIGHT_LIMIT) {
					entity.move(new Vector2(delta * EntityFactory.SHIP_VELOCITY, 0.0f));
				}
				
				// The cooldown set here is reduced by delta at the end of this same update.
				if (photonCooldownRight == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_FIRE_RIGHT)) {
					
					((Level)Overlord.getGame().getCurrentState()).insertFriendlyProjectile(EntityFactory.newPhotonProjectile(
							entity.getPosition().add(new Vector2(128.0f, 48.0f)), 
							false, 
							photonHitPoints,
							photonHitDamage));
					PianoMan.getInstance().play(PianoMan.PHOTON);
					
					photonCooldownRight = EntityFactory.SHIP_PHOTON_COOLDOWN;
				}
				
				if (photonCooldownLeft == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_FIRE_LEFT)) {
					
					((Level)Overlord.getGame().getCurrentState()).insertFriendlyProjectile(EntityFactory.newPhotonProjectile(
							entity.getPosition().add(new Vector2(0.0f, 48.0f)), 
							true,
							photonHitPoints,
							photonHitDamage));
					PianoMan.getInstance().play(PianoMan.PHOTON);
					
					photonCooldownLeft = EntityFactory.SHIP_PHOTON_COOLDOWN;
				}
				
				if (mphotonCooldown == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_FIRE_MEDIUM)) {
					
					((Level)Overlord.getGame().getCurrentState()).insertFriendlyProjectile(EntityFactory.newMediumPhotonProjectile(
							entity.getPosition().add(new Vector2(88.0f, 19.0f)),
							mPhotonHitPoints,
							mPhotonHitDamage));
					
					PianoMan.getInstance().play(PianoMan.MEDIUM_PHOTON);
					
					mphotonCooldown = EntityFactory.SHIP_MEDIUM_PHOTON_COOLDOWN;
				}
				
				// 60-second cooldown. The beam spawns at the offset ShoopDaWhoopState keeps it at.
				if (shoopdawhoopCooldown == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_FIRE_STRONG)) {
					
					Vector2 pos = player.getPosition();
					pos.add(new Vector2(ShoopDaWhoopState.SHOOP_DA_WHOOP_HORIZONTAL_OFFSET,
							ShoopDaWhoopState.SHOOP_DA_WHOOP_VERTICAL_OFFSET));
					
					((Level)Overlord.getGame().getCurrentState()).insertFriendlyProjectile(EntityFactory.newShoopDaWhoop(pos));

					PianoMan.getInstance().play(PianoMan.SHOOP_DA_WHOOP);
					
					shoopdawhoopCooldown = 60.0f;
				}
				
				// The left buff starts the Strange sequence on its child and raises projectile
				// stats for six seconds.
				if (buffLeftCooldown == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_BUFF_LEFT)) {
					
					Entity child = (Entity)player.getChild(EntityFactory.SHIP_STRANGE_UPGRADE_KEY);
					
					child.getAnimationPack().setCurrentAnimation(AnimationPack.STRANGE_UPGRADE_INIT);
					child.getStateMachine().setState(StrangeInitState.STRANGE_INIT_ENTITYSTATE);
					
					buffLeftCooldown = EntityFactory.SHIP_BUFF_LEFT_COOLDOWN;
					
					startBonusWeapons();
				}
				
				if (buffRightCooldown == 0.0f && Overlord.utils.isPressed(OverlordUtils.ACTION_BUFF_RIGHT)) {
					
					// The right buff starts the Charm sequence on its child, and
					// CharmInitState.init grants the player invulnerability.
					Entity child = (Entity)player.getChild(EntityFactory.SHIP_CHARM_UPGRADE_KEY);
					child.getAnimationPack().setCurrentAnimation(AnimationPack.CHARM_UPGRADE_INIT);
					child.getStateMachine().setState(CharmInitState.CHARM_INIT_ENTITYSTATE);
					
					buffRightCooldown = EntityFactory.SHIP_BUFF_RIGHT_COOLDOWN;
				}
				
			}
			
		}

		// Hit handling runs even when the ship is not movable. Each set hit flag costs hit points
		// and restarts the 3-second invulnerability and blink.
		if (player.hitTest) {
			
			PianoMan.getInstance().play(PianoMan.PLAYER_HIT);
			player.insertEffect(new IntermittentFX(ShipNormalState.SHIP_INVULNERABLE_COOLDOWN, ShipNormalState.SHIP_INVULNERABLE_HALFPERIOD));
			player.invulnerable = true;
			player.invulnerableCool = ShipNormalState.SHIP_INVULNERABLE_COOLDOWN;
			
			player.hitTest = false;
			player.hitPoints -= player.damageTaken;
			
			// This runs before the death check, so the counter shows the new value even at zero.
			// For example, 1 hit point minus 1 damage selects "LifeCounter0".
			updateLifeCounter(player.hitPoints);
			
			if (player.hitPoints < 1) {
				
				player.die();
				
				// Children fly outward along straight lines at evenly spaced angles from a random
				// starting angle.
				int numChildren = player.childrenSize();
				float startingAngle = (float)Math.random()*360.0f;
				Enumeration<String> keys = player.getKeys();
				
				int i = 0;
				while (keys.hasMoreElements()) {
					String key = keys.nextElement();
					i++;
					// i starts at 1, so with 4 children and a start of 10 degrees the angles are
					// 100, 190, 280 and 370. They are truncated to int and not wrapped.
					int angle = (int)(startingAngle+(i*360.0f/numChildren));
					
					((Entity)player.getChild(key)).setPath(Path.newStraightLinePath(SHIP_EXPLOSION_VELOCITY, angle));
				}
				
				player.getAnimationPack().setCurrentAnimation(AnimationPack.SHIP_EXPLOSION);
			}
		}
		
		// deadCooldown counts down by delta. Once it drops below zero, the music stops and the
		// game-over menu is shown.
		if (player.deadTest) {
			
			player.deadCooldown -= delta;
			
			if (player.deadCooldown < 0) {
				PianoMan.getInstance().stopMusic();
				Overlord.getGame().setMenuState(new GameOverMenu());
				Overlord.getGame().showMenu();
			}
			
		}
		
		// Clamping to exactly 0.0f is what lets the equality tests above detect a ready weapon.
		// For example, 0.3 minus 0.5 becomes 0.0, not -0.2.
		photonCooldownRight -= delta;
		if (photonCooldownRight < 0) {
			photonCooldownRight = 0.0f;
		}
		
		photonCooldownLeft -= delta;
		if (photonCooldownLeft < 0) {
			photonCooldownLeft = 0.0f;
		}
		
		mphotonCooldown -= delta;
		if (mphotonCooldown < 0) {
			mphotonCooldown = 0.0f;
		}
		
		shoopdawhoopCooldown -= delta;
		if (shoopdawhoopCooldown < 0) {
			shoopdawhoopCooldown = 0.0f;
		}
		
		buffLeftCooldown -= delta;
		if (buffLeftCooldown < 0) {
			buffLeftCooldown = 0.0f;
		}
		
		buffRightCooldown -= delta;
		if (buffRightCooldown < 0) {
			buffRightCooldown = 0.0f;
		}
		
		// After the bonus ends, bonusCooldown goes below zero again on each frame, so
		// stopBonusWeapons re-applies the default stats every frame until the next left buff.
		bonusCooldown -= delta;
		if (bonusCooldown < 0) {
			stopBonusWeapons();
		}
		
	}
	
	/**
	 * Raises photon and medium photon stats to their bonus values and starts the six-second bonus
	 * timer that update counts down.
	 */
	private void startBonusWeapons() {
		this.photonHitPoints = SHIP_BONUS_PHOTON_HP;
		this.photonHitDamage = SHIP_BONUS_PHOTON_HD;
		this.mPhotonHitPoints = SHIP_BONUS_MPHOTON_HP;
		this.mPhotonHitDamage = SHIP_BONUS_MPHOTON_HD;
		
		this.bonusCooldown = SHIP_BONUS_COOLDOWN;
	}
	
	private void stopBonusWeapons() {
		this.photonHitPoints = SHIP_DEFAULT_PHOTON_HP;
		this.photonHitDamage = SHIP_DEFAULT_PHOTON_HD;
		this.mPhotonHitPoints = SHIP_DEFAULT_MPHOTON_HP;
		this.mPhotonHitDamage = SHIP_DEFAULT_MPHOTON_HD;
		
		this.bonusCooldown = 0.0f;
	}
	
	/**
	 * Selects the life counter animation named "LifeCounter" plus the remaining hit points, so an
	 * animation must exist for each value that can occur, including zero or below.
	 */
	private void updateLifeCounter(int shipHitPoints) {
		Level currentLevel = (Level)Overlord.getGame().getCurrentState();
		String ID = "LifeCounter" + shipHitPoints;
		currentLevel.lifeCounter.getAnimationPack().setCurrentAnimation(ID);
	}

}
