package exp.xyx.base.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import exp.xyx.ad.ScratchAdList;
import exp.xyx.base.config.TestConfig;
import exp.xyx.base.scratch.bean.ScratchCardList;
import exp.xyx.base.scratch.data.CardConfig;
import exp.xyx.basic.app.BasicApp;
import exp.xyx.basic.data.ConfigKey;
import exp.xyx.basic.util.JsonUtil;
import exp.xyx.tools.ConfigData;
import server.StandInServer;

/** The start-up config sync against the stand-in server, serving a copy of its data files. */
@RunWith(RobolectricTestRunner.class)
public class InitBusinessDataTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        data = folder.getRoot().toPath();
        Path source = Paths.get(StandInServer.DATA_DIR);
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path copy = data.resolve(source.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
        server = StandInServer.start(data, 0);
        System.setProperty(BasicApp.SERVER_SETTING, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(BasicApp.SERVER_SETTING);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs one sync to its end; returns the success reports it gave. */
    private static List<Boolean> sync(List<Integer> progress) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        InitBusinessData init = new InitBusinessData();
        init.setCompleteOnLoadData(complete -> progress.add(complete.getProgress()));
        init.setAllDataLoadSuccess(results::add);
        await(() -> results.contains(true));
        return results;
    }

    private String file(String path) throws Exception {
        return new String(Files.readAllBytes(data.resolve(path)), StandardCharsets.UTF_8);
    }

    /** The data paths fetched since the given count of requests. */
    private Set<String> fetched(int from) {
        return server.requests().subList(from, server.requests().size()).stream()
                .filter(r -> r.startsWith("GET /api/") || r.startsWith("GET /source/game/a/"))
                .collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void syncStoresEachSectionAndEndsOnceAtFullProgress() throws Exception {
        List<Integer> progress = new ArrayList<>();
        List<Boolean> results = sync(progress);

        assertEquals(Arrays.asList(true), results);
        assertEquals(8, progress.size());
        assertEquals(100, (int) progress.get(7));
        assertEquals(JsonParser.parseString(file("api/config/common.json")),
                JsonParser.parseString(ConfigData.getString("common_config", "")));
        ScratchCardList cards = JsonUtil.toObject(ConfigData.getString("scratch_cdn_list", ""), ScratchCardList.class);
        Set<String> names = new HashSet<>();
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
        String absolute = TestConfig.isCardAbsTwenty(RuntimeEnvironment.getApplication())
                ? "api/scratch/card_absolutely_twenty.json" : "api/scratch/card_absolutely.json";
        assertEquals(file(absolute), InitConfig.getScratchAbsoluteProb());
    }

    @Test
    public void onlyASectionWithANewVersionIsFetchedAgain() throws Exception {
        sync(new ArrayList<>());
        int before = server.requests().size();
        Path common = data.resolve("api/config/common.json");
        Files.write(common, file("api/config/common.json").replace("\"cardValueVersion\": 1", "\"cardValueVersion\": 2")
                .getBytes(StandardCharsets.UTF_8));

        List<Integer> progress = new ArrayList<>();
        assertEquals(Arrays.asList(true), sync(progress));

        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals(new TreeSet<>(Arrays.asList("GET /api/config/common.json", "GET /api/scratch/card_values.json")),
                fetched(before));
        assertEquals(2, JsonUtil.<CommonConfig>toObject(ConfigData.getString("common_config", ""), CommonConfig.class).getCardValueVersion());
    }
}
