// Stand-in for a monster on a Minecraft server: a type at a place.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class StandInMob implements Entity
{
	private final EntityType type;
	private final double x;
	private final double y;
	private final double z;

	public StandInMob(EntityType type, double x, double y, double z)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public EntityType getType()
	{
		return type;
	}

	@Override
	public Location getLocation()
	{
		return new Location(x, y, z);
	}
}
