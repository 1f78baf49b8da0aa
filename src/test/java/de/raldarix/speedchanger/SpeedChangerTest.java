/*
 * Boots the plug-in on the stub server in a fresh temp folder and scripts joins and commands as
 * text lines. It captures everything printed and compares it with the expected messages and speed
 * changes. The data folder stays the same across repeated start calls within one test, so a config
 * written by hand between starts is what the next start reads.
 */
package de.raldarix.speedchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Loads the plug-in through the stand-in server and reads what it prints. */
class SpeedChangerTest
{
	static final String RANGE = "[SpeedChanger] Please enter a number between 0 and 10 (e.g. 5.5)\n";
	
	/**
	 * JUnit gives each test its own empty folder, so every test begins without a config.yml and
	 * the plug-in writes its defaults.
	 */
	@TempDir
	File folder;
	Server server;
	
	/**
	 * Each call builds a new Server, which replaces the static one that Bukkit points to, and
	 * enables the plug-in again from the test classpath's plugin.yml.
	 */
	String start(String... lines) throws Exception
	{
		server = new Server();
		server.load(getClass().getClassLoader(), folder);
		return run(lines);
	}
	
	String run(String... lines) throws Exception
	{
		PrintStream standard = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try
		{
			for (String line : lines)
				server.run(line);
		}
		finally
		{
			// Restored in finally, so a line that throws does not leave later output captured.
			System.setOut(standard);
		}
		return out.toString();
	}
	
	@Test
	void enablingWritesAndReadsConfig() throws Exception
	{
		start();
		Path config = folder.toPath().resolve("SpeedChanger/config.yml");
		assertEquals("enabled: true\nreset-on-join: true\nno-permission-message: '&cNo permission to run this command'\n", Files.readString(config));
		// The file now holds only the message; keys it lacks fall back to the plug-in's defaults,
		// and the leading colour code is stripped when printed.
		Files.writeString(config, "no-permission-message: '&4Nope'\n");
		// Removes the speed resets that joining prints, leaving only Bob's refusal, since Bob has
		// no permissions.
		assertEquals("[Bob] Nope\n", start("join Bob", "as Bob fs 3").replaceAll("Bob: .*\n", ""));
		Files.writeString(config, "enabled: false\n");
		assertEquals("This command's plug-in is disabled\n".repeat(2), start("join Bob", "fspeed 3 Bob", "wspeed 3 Bob"));
	}
	
	@ParameterizedTest
	@CsvSource({"fly, Fly, fspeed fs flyspeed, 0.1", "walk, Walk, wspeed ws walkspeed, 0.2"})
	void ownSpeed(String kind, String title, String labels, String reset) throws Exception
	{
		// Alex may set only his own speed; Bob holds only the permission for other players' speed.
		start("join Alex changespeed." + kind, "join Bob changespeed." + kind + "others");
		for (String label : labels.split(" "))
			assertEquals("Alex: " + kind + " speed 0.55\n[Alex] [SpeedChanger] " + title + " speed has been set to 5.5\n", run("as Alex " + label + " 5.5"));
		String label = labels.split(" ")[0];
		assertEquals("Alex: " + kind + " speed " + reset + "\n[Alex] [SpeedChanger] " + title + " speed has been resetted.\n", run("as Alex " + label + " RESET"));
		// Both 11 and NaN are rejected with the range message.
		assertEquals("[Alex] " + RANGE + "[Alex] " + RANGE, run("as Alex " + label + " 11", "as Alex " + label + " NaN"));
		assertEquals("[Alex] [SpeedChanger] /" + label + " <1-10/reset>\n", run("as Alex " + label + " fast"));
		// The permission for others does not cover one's own speed.
		assertEquals("[Bob] No permission to run this command\n", run("as Bob " + label + " 3"));
		assertEquals("Only players can run this command\n", run(label + " 3"));
	}
	
	@ParameterizedTest
	@CsvSource({"fly, fspeed, Fly, 0.1", "walk, wspeed, walk, 0.2"})
	void otherPlayersSpeed(String kind, String label, String title, String reset) throws Exception
	{
		start("join Alex", "join Carol changespeed." + kind + "others");
		// The console needs no permission, and the lowercase name still finds Alex because player
		// lookup ignores case; 10 becomes 1.0.
		assertEquals("Alex: " + kind + " speed 1.0\n[SpeedChanger] Alex's " + kind + " speed has been set to 10.0\n", run(label + " 10 alex"));
		assertEquals("Alex: " + kind + " speed " + reset + "\n[Carol] [SpeedChanger] Alex " + title + " speed has been resetted\n", run("as Carol " + label + " reset Alex"));
		assertEquals("[Carol] " + RANGE, run("as Carol " + label + " -1 Alex"));
		assertEquals("[Carol] [SpeedChanger] Player Zed is offline\n", run("as Carol " + label + " 3 Zed"));
		assertEquals("[Alex] No permission to run this command\n", run("as Alex " + label + " 3 Carol"));
		assertEquals("[Carol] [SpeedChanger] /" + label + " <1-10/reset> [playername]\n", run("as Carol " + label));
	}
	
	@Test
	void joinResetsSpeedsWhenConfigured() throws Exception
	{
		// With the default config, a join resets walk speed to 0.2, then fly speed to 0.1.
		assertEquals("Alex: walk speed 0.2\nAlex: fly speed 0.1\n", start("join Alex"));
		Files.writeString(folder.toPath().resolve("SpeedChanger/config.yml"), "reset-on-join: false\n");
		assertEquals("", start("join Alex"));
	}
}
