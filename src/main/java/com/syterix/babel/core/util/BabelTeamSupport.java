/*
 * Decides whether two entities are on the same side by first following owner links up to a root
 * entity and then comparing those roots. Owners come from projectiles, area effect clouds, or a
 * public getSummoner method found by reflection.
 */
package com.syterix.babel.core.util;

import java.lang.reflect.Method;

import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.scores.Team;

/**
 * Team and ownership helpers.
 */
public final class BabelTeamSupport {

	private BabelTeamSupport() {
	}

	public static Entity getRootOwner(Entity entity) {
		if (entity == null) {
			return null;
		}
		Entity current = entity;
		// Climbs one owner link per step and stops at an entity with no owner or one that names
		// itself. For example, an arrow leads to its shooter, and if the shooter has no owner, the
		// shooter is returned.
		while (current != null) {
			Entity owner = resolveDirectOwner(current);
			if (owner == null || owner == current) {
				break;
			}
			current = owner;
		}
		return current;
	}

	public static boolean areAllies(Entity a, Entity b) {
		if (a == null || b == null) {
			return false;
		}

		Entity rootA = getRootOwner(a);
		Entity rootB = getRootOwner(b);
		// A shared root, such as two projectiles from one shooter, counts as allied even when
		// neither has a team.
		if (rootA == rootB) {
			return true;
		}

		Team teamA = rootA.m_5647_();
		Team teamB = rootB.m_5647_();
		// Unless both roots have a team, the result is false.
		if (teamA != null && teamB != null) {
			return teamA.m_83536_(teamB);
		}

		return false;
	}

	private static Entity resolveDirectOwner(Entity entity) {
		if (entity instanceof Projectile projectile) {
			Entity owner = projectile.m_19749_();
			if (owner != null) {
				return owner;
			}
		}
		if (entity instanceof AreaEffectCloud cloud) {
			Entity owner = cloud.m_19749_();
			if (owner != null) {
				return owner;
			}
		}

		// Summoned entities may expose their owner through a getSummoner() method.
		try {
			// getMethod finds only public methods, inherited ones included, and the result is used
			// only when it is an Entity.
			Method method = entity.getClass().getMethod("getSummoner");
			Object result = method.invoke(entity);
			if (result instanceof Entity summoner) {
				return summoner;
			}
		} catch (ReflectiveOperationException ignored) {
			// Entity has no accessible getSummoner method.
		}

		return null;
	}
}
