/*
 * Runs the app's start-up data sync with InitBusinessData against a local server that serves a
 * per-test copy of the data files, then checks what the sync stored. setUp copies the files and
 * starts the server, and tearDown stops it, so each test gets its own folder and server. The sync
 * helper wires the progress and success callbacks and waits for a true success report. One test
 * checks each stored section against its source file. The other runs the sync twice, bumping one
 * version number in between, and checks that only the changed section is fetched again.
 */
package exp.xyx.base.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import exp.xyx.ad.ScratchAdList;
import exp.xyx.base.config.TestConfig;
import exp.xyx.base.scratch.bean.ScratchCardList;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.base.main.AppRun;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;

/** The start-up config sync against the stand-in server, serving a copy of its data files. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class InitBusinessDataTest {
    /**
     * A fresh temporary root per test keeps edits to the copied files, such as the rewritten
     * common.json, from reaching other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // The copy must exist before the server starts, because the server is started on this
        // path.
        data = AppRun.copyOfData(folder.getRoot().toPath());
        run = AppRun.startServer(data);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next setUp start its own.
        run.stop();
    }

    /** Runs one sync to its end; returns the success reports it gave. */
    private static List<Boolean> sync(List<Integer> progress) throws InterruptedException {
        // Every success report is collected, so the tests can check that exactly one true arrived
        // and no false before it.
        List<Boolean> results = new ArrayList<>();
        InitBusinessData init = new InitBusinessData();
        init.setCompleteOnLoadData(complete -> progress.add(complete.getProgress()));
        init.setAllDataLoadSuccess(results::add);
        // The helper returns only after a true report; the assertion fails if await reports that
        // none came.
        assertTrue(AppRun.await(() -> results.contains(true)));
        return results;
    }

    private String file(String path) throws Exception {
        return new String(Files.readAllBytes(data.resolve(path)), StandardCharsets.UTF_8);
    }

    /** The data paths fetched since the given count of requests. */
    private Set<String> fetched(int from) {
        // Slicing from the earlier count leaves only the newer requests. The TreeSet sorts them
        // and merges repeats, so a path fetched twice shows once.
        return run.server.requests().subList(from, run.server.requests().size()).stream()
                .filter(r -> r.startsWith("GET /api/") || r.startsWith("GET /source/game/a/"))
                .collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void syncStoresEachSectionAndEndsOnceAtFullProgress() throws Exception {
        List<Integer> progress = new ArrayList<>();
        List<Boolean> results = sync(progress);

        assertEquals(Arrays.asList(true), results);
        // Eight progress reports are expected, and the eighth must be 100.
        assertEquals(8, progress.size());
        assertEquals(100, (int) progress.get(7));
        // JSON sections are compared as parsed trees, so spacing and layout may differ; the
        // sections compared as strings must match the file text exactly.
        assertEquals(JsonParser.parseString(file("api/config/common.json")),
                JsonParser.parseString(ConfigData.getString("common_config", "")));
        ScratchCardList cards = JsonUtil.toObject(ConfigData.getString("scratch_cdn_list", ""), ScratchCardList.class);
        Set<String> names = new HashSet<>();
        // Each card's id must equal its list index (0, 1, 2, …), and its names must match the
        // reward icon map's keys.
        for (int i = 0; i < cards.getList().size(); i++) {
            assertEquals(i, cards.getList().get(i).getId());
            names.add(cards.getList().get(i).getName());
        }
        assertEquals(CardConfig.get().getRewardIconMap().keySet(), names);
        assertEquals(file("api/scratch/card_values.json"), ConfigData.getString("scratch_value", ""));
        assertEquals(file("api/scratch/card_probability.json"), ConfigData.getString("scratch_bingo_probability", ""));
        assertEquals(file("api/config/currency_rate.json"), ConfigData.getString("currency_rate", ""));
        assertEquals(JsonParser.parseString(file("api/scratch/card_show_control.json")),
                JsonParser.parseString(ConfigData.getString(ConfigKey.CARD_SHOW_CONTROL, "")));
        assertEquals(4, JsonUtil.<ScratchAdList>toObject(ConfigData.getString(ConfigKey.SCRATCH_CARD_AD_LIST_DATA, ""),
                ScratchAdList.class).getData().size());
        // Which absolute-probability file is expected depends on the TestConfig flag for the
        // running application.
        String absolute = TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication())
                ? "api/scratch/card_absolutely_twenty.json" : "api/scratch/card_absolutely.json";
        assertEquals(file(absolute), InitConfig.getScratchAbsoluteProb());
    }

    @Test
    public void onlyASectionWithANewVersionIsFetchedAgain() throws Exception {
        sync(new ArrayList<>());
        int before = run.server.requests().size();
        Path common = data.resolve("api/config/common.json");
        // The replace matches the exact text with one space after the colon; if the file is laid
        // out differently, nothing changes.
        Files.write(common, file("api/config/common.json").replace("\"cardValueVersion\": 1", "\"cardValueVersion\": 2")
                .getBytes(StandardCharsets.UTF_8));

        List<Integer> progress = new ArrayList<>();
        assertEquals(Arrays.asList(true), sync(progress));

        // The final report still reaches 100 when unchanged sections are skipped.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Only common.json, fetched to read the versions, and card_values.json, whose version
        // moved from 1 to 2, are requested.
        assertEquals(new TreeSet<>(Arrays.asList("GET /api/config/common.json", "GET /api/scratch/card_values.json")),
                fetched(before));
        // The stored common config now carries the bumped version 2.
        assertEquals(2, JsonUtil.<CommonConfig>toObject(ConfigData.getString("common_config", ""), CommonConfig.class).getCardValueVersion());
    }
}
