/*
 * Drives the mod end to end: run feeds lines to MinecraftServer.main through System.in and returns
 * what players were told, captured from System.out, while teams reads the saved file back. Each
 * test gets a new folder, and every run is a fresh server start that reloads teams.json.
 */
package com.ralvezo.teamup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvezo.teamup.commands.CommandTeam;
import com.ralvezo.teamup.teams.TeamHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import net.minecraft.server.MinecraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs console lines through the stand-in server, which loads the mod once and starts again on
 * the temporary folder at each run.
 */
public class TeamUpTest {

    /**
     * A new folder per test, so teams.json is absent unless the test writes it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // One console line per argument; run() with none only starts the server.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            MinecraftServer.main(new String[] {TeamUp.class.getName(), folder.getRoot().getPath()});
        } finally {
            // Restored even if the server throws, so later output doesn't land in this buffer.
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    /** The teams file without white space and quotes. */
    private String teams() throws Exception {
        byte[] json = Files.readAllBytes(new File(folder.getRoot(), "teams.json").toPath());
        return new String(json, "UTF-8").replaceAll("[\\s\"]", "");
    }

    @Test
    public void aTeamMembersChatReachesEveryoneWithTheTeamName() throws Exception {
        Files.write(folder.newFile("teams.json").toPath(),
                "{teams: {Red: {name: Red, color: red, owner: ann, players: [ann]}}}".getBytes("UTF-8"));
        // bob has no team and chats plainly; ann's line gains her tag, red giving §c, for every
        // player online.
        assertEquals("[bob] <bob> hi\n[bob] [§cRed§f] <ann> hello\n[ann] [§cRed§f] <ann> hello\n",
                run("bob: hi", "ann: hello"));
    }

    @Test
    public void sneakingOpensChatWithTheTeamCommand() throws Exception {
        // Only the sneaking player's chat opens prefilled with "/team ".
        assertEquals("ann opens GuiChat \"/team \"\nbob opens GuiChat \"\"\n",
                run("ann opens chat sneaking", "bob opens chat"));
    }

    @Test
    public void theTeamCommandManagesATeamThatComesBackAtEachStart() throws Exception {
        run();
        // A new empty teams file reads as no teams.
        assertTrue(TeamHandler.teamHandler.getTeams().isEmpty());
        run("ann: /team create Red red", "ann: /team add bob", "ann: /team add cy");
        assertEquals("{teams:{Red:{name:Red,color:red,owner:ann,players:[ann,bob,cy]}}}", teams());
        // A new run reloads the file, so this also relies on the earlier changes being saved.
        run("ann: /team owner bob");
        assertEquals("{teams:{Red:{name:Red,color:red,owner:bob,players:[ann,bob,cy]}}}", teams());
        // Only bob has joined this run, so only he hears the broadcast.
        assertEquals("[bob] §obob changed the color of the team §9Red§f\n",
                run("bob: /team color blue"));
        assertEquals("{teams:{Red:{name:Red,color:blue,owner:bob,players:[ann,bob,cy]}}}", teams());
        // BOB still counts as the member bob, and the tag shows the new color.
        assertEquals("[BOB] [§9Red§f] <BOB> hi\n", run("BOB: hi"));
        // ANN matches ann, and she can go now that bob owns the team.
        run("bob: /team remove ANN");
        assertEquals("{teams:{Red:{name:Red,color:blue,owner:bob,players:[bob,cy]}}}", teams());
        run("bob: /team delete");
        assertEquals("{teams:{}}", teams());
    }

    @Test
    public void mistakesAreToldOnlyToTheSenderAndChangeNothing() throws Exception {
        run("ann: /team create Red red", "ann: /team add bob", "cy: /team create Blue blue");
        String teams = teams();
        // In order: pink names no color, bob doesn't own Red, ann has a team, cy is in Blue, so
        // not in Red, ANN is the owner, and a bare /team fails the shape check.
        assertEquals("[ann] §oUnknown color pink.\n"
                + "[bob] §oOnly the owner of a team can do that.\n"
                + "[ann] §oYou are already in the team Red.\n"
                + "[ann] §ocy is already in a team.\n"
                + "[ann] §ocy is not in your team.\n"
                + "[ann] §oThe owner can't be removed from the team.\n"
                + "[ann] §oUsage: " + new CommandTeam().func_71518_a(null) + "\n",
                run("ann: /team color pink", "bob: /team add dan", "ann: /team create Green green",
                        "ann: /team add cy", "ann: /team owner cy", "ann: /team remove ANN", "ann: /team"));
        assertEquals(teams, teams());
    }
}
