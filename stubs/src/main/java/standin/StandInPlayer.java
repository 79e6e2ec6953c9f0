// Stand-in for a player on a Minecraft server: it stands still, holds the permissions it joined with, and
// keeps the sounds, messages and particles that reach it.
package standin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StandInPlayer extends StandInSender implements Player
{
	private final Set<String> permissions;
	private final double x;
	private final double y;
	private final double z;

	public StandInPlayer(StandInServer server, String name, double x, double y, double z, String... permissions)
	{
		super(server, name);
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public EntityType getType()
	{
		return EntityType.PLAYER;
	}

	@Override
	public Location getLocation()
	{
		return new Location(x, y, z);
	}

	@Override
	public boolean hasPermission(String name)
	{
		// Only exact names count; Bukkit also grants by op status and permission defaults.
		return permissions.contains(name);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		keep("sound " + sound + " volume " + volume + " pitch " + pitch + " at " + location);
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count)
	{
		keep(count + " particles " + particle + " at " + location);
	}
}
