// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit;

public class Location
{
	private double x;
	private double y;
	private double z;

	public Location(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public String toString()
	{
		// Plain x y z, unlike Bukkit's Location{world=...}.
		return x + " " + y + " " + z;
	}
}
