package com.ralvezo.teamup;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            MinecraftServer.main(new String[] {TeamUp.class.getName(), folder.getRoot().getPath()});
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void aTeamMembersChatReachesEveryoneWithTheTeamName() throws Exception {
        Files.write(folder.newFile("teams.json").toPath(),
                "{teams: {Red: {name: Red, color: red, owner: ann, players: [ann]}}}".getBytes("UTF-8"));
        assertEquals("[bob] <bob> hi\n[bob] [§cRed§f] <ann> hello\n[ann] [§cRed§f] <ann> hello\n",
                run("bob: hi", "ann: hello"));
    }

    @Test
    public void sneakingOpensChatWithTheTeamCommand() throws Exception {
        assertEquals("ann opens GuiChat \"/team \"\nbob opens GuiChat \"\"\n",
                run("ann opens chat sneaking", "bob opens chat"));
    }
}
