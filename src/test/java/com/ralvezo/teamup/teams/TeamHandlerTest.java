package com.ralvezo.teamup.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TeamHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void load(File file) {
        TeamHandler.checkAndCreateFile(file);
        TeamHandler.readFile();
    }

    @Test
    public void teamsWrittenToTheFileComeBack() {
        File file = new File(folder.getRoot(), "teams.json");
        load(file);
        TeamHandler.createTeam("ann", "Red", "red");
        TeamHandler.createTeam("cy", "Blue", "blue");
        TeamHandler.addPlayerToTeam("Red", "bob");
        TeamHandler.setTeamColor("Red", "gold");
        TeamHandler.setTeamOwner("Red", "bob");
        TeamHandler.writeFile();

        TeamHandler.teamHandler = null;
        load(file);
        assertEquals(2, TeamHandler.teamHandler.getTeams().size());
        assertEquals("Red", TeamHandler.getTeamNameFromPlayer("BOB"));
        assertEquals("gold", TeamHandler.getTeamColorFromPlayer("ann"));
        assertEquals("bob", TeamHandler.getTeamOwnerFromTeam("Red"));
        assertEquals("Blue", TeamHandler.getTeamNameFromPlayer("cy"));
    }

    @Test
    public void aNewEmptyFileReadsAsNoTeams() {
        load(new File(folder.getRoot(), "new.json"));
        assertTrue(TeamHandler.teamHandler.getTeams().isEmpty());
    }
}
