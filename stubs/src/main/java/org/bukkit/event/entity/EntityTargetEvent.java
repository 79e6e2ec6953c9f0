// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Bukkit's is cancellable; this isn't.
 */
public class EntityTargetEvent
{
	private final Entity entity;
	private final Entity target;

	public EntityTargetEvent(Entity entity, Entity target)
	{
		this.entity = entity;
		this.target = target;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public Entity getTarget()
	{
		return target;
	}
}
