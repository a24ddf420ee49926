package reality.automove;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import reality.automove.client.AutoMoveClient;
import reality.automove.client.AutoMoveConfig;

class AutoMoveTest {
    private static final String WALK_ON = "forward=true sprint=false Auto Walk: ON";
    private static final String STOPPED = "forward=false sprint=false Auto Move: OFF";
    /**
     * JUnit builds a new test instance for each test, so each test has its own client and empty
     * level. Key mappings, however, sit in one static list shared by every client.
     */
    private Minecraft client = new Minecraft();

    @BeforeAll
    static void startGame() throws Exception {
        Minecraft.start();
    }

    // The mod loads once, as in the game; each test joins a new world.
    @BeforeEach
    void joinWorld() {
        // These statics outlive a test, so without this reset a toggle left on by one test would
        // carry into the next.
        AutoMoveClient.autoWalking = AutoMoveClient.autoRunning = false;
        AutoMoveConfig.autoDisableWhenObstructed = true;
        // Releasing both keys clears a press left over from an earlier test in the shared mapping
        // list.
        tick("at 0.5 64 0.5 0", "release 61", "release 45");
    }

    private String tick(final String... commands) {
        for (final String command : commands) client.command(command);
        return client.command("tick");
    }

    @Test
    void walkKeyTogglesOncePerPress() {
        assertEquals(WALK_ON, tick("press 61"));
        // The key is still held, so nothing toggles and no message is sent.
        assertEquals("forward=true sprint=false", tick());
        assertEquals("forward=true sprint=false", tick("release 61"));
        assertEquals("forward=false sprint=false Auto Walk: OFF", tick("press 61"));
    }

    @Test
    void runHoldsSprintAndExcludesWalk() {
        // The keys held are the bound ones, not the defaults.
        client.options.keyUp.setKey(265);
        client.options.keySprint.setKey(345);
        assertEquals("forward=true sprint=true Auto Run: ON", tick("press 45"));
        // Pressing the walk key while running switches to walking, so sprint drops.
        assertEquals(WALK_ON, tick("release 45", "press 61"));
        assertEquals("forward=true sprint=true Auto Run: ON", tick("release 61", "press 45"));
        tick("release 45");
        assertEquals("forward=false sprint=false Auto Run: OFF", tick("press 45"));
    }

    @Test
    void blockAheadStopsMoving() {
        tick("press 45");
        // At yaw 0 the player in cell 0,64,0 faces +Z, so cell 0,64,1 is directly ahead.
        assertEquals(STOPPED, tick("block 0 64 1"));
        // Later ticks keep both keys up and send no second message.
        assertEquals("forward=false sprint=false", tick());
    }

    @Test
    void autoJumpKeepsMovingOnlyWithHeadroomInTheFacing() {
        // Yaw 90 faces -X, so cell -1,64,0 is ahead, yet walking starts because auto-jump is on.
        assertEquals(WALK_ON, tick("at 0.5 64 0.5 90", "autojump true", "block -1 64 0", "press 61"));
        // A block at head height above the step removes the headroom, so movement stops.
        assertEquals(STOPPED, tick("block -1 65 0"));
    }

    @Test
    void configIsWrittenWhenMissingAndFalseKeepsMoving() throws Exception {
        final Path config = Path.of("config", "auto-move.properties");
        Files.deleteIfExists(config);
        AutoMoveConfig.load();
        assertEquals("autoDisableWhenObstructed=true\n", Files.readString(config));
        Files.writeString(config, "autoDisableWhenObstructed=false");
        AutoMoveConfig.load();
        // With the flag false, the block ahead no longer ends walking.
        assertEquals(WALK_ON, tick("block 0 64 1", "press 61"));
    }

    @Test
    void tickBeforeJoiningChangesNothing() {
        client = new Minecraft();
        // The fresh client has no player yet because no "at" command was given.
        assertEquals("forward=false sprint=false", tick("press 61"));
    }
}
