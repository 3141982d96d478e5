/*
 * Calls the match view models directly, without screens. The first test stubs three ranking paths
 * and checks the LiveData each load posts. The second feeds a RuntimeException to each OnError
 * handler and checks that its view model's result then holds a failure carrying that exception's
 * message.
 */
package com.lordevel.sports.match;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.MatchEnum;
import com.lordevel.sports.common.api.OnError;
import com.lordevel.sports.common.livedata.LiveDataWrap;
import com.lordevel.sports.match.vm.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rankings by game through the backend, their errors, and the match view models' error handlers. */
@RunWith(RobolectricTestRunner.class)
public class RankingAndErrorsTest extends BackendTest {

    @Test
    public void rankingsPickTheGamesPathAndPostResultsOrErrors() {
        RankingVM vm = new RankingVM(RuntimeEnvironment.getApplication());
        // The dota player path answers two items, the hero path fails with 500, and the map path
        // answers one item.
        answer("/-esports/dota/player/ranking", "[{},{}]");
        answerError("/-esports/hero/ranking", 500, "busy");
        answer("/-esports/map/ranking", "[{}]");

        // The player load with DOTA's code must use the dota player path; the hero load with CS's
        // code is answered by the hero path stubbed above.
        vm.loadPlayerRankings(5, MatchEnum.DOTA.code);
        vm.loadHeroRankings(5, MatchEnum.CS.code);
        vm.loadMapRankings(9);
        // All three loads are started at once, and the looper runs until each LiveData has a
        // value.
        idleUntil(() -> vm.playerRankings.getValue() != null && vm.heroRankings.getValue() != null
                && vm.mapRankings.getValue() != null);

        assertEquals(2, vm.playerRankings.getValue().getData().size());
        // The 500 answer gives an unsuccessful result whose message is the body text "busy".
        assertFalse(vm.heroRankings.getValue().isSuccess());
        assertEquals("busy", vm.heroRankings.getValue().getMessage());
        assertEquals(1, vm.mapRankings.getValue().getData().size());
        assertTrue(sentAll("/-esports/dota/player/ranking", "id=5"));
        assertTrue(sentAll("/-esports/map/ranking", "id=9"));
    }

    @Test
    public void errorHandlersPostIntoTheirViewModelsState() throws Exception {
        CompetitionTeamVM team = new CompetitionTeamVM(RuntimeEnvironment.getApplication());
        CompetitionTeamRankingVM ranking = new CompetitionTeamRankingVM(RuntimeEnvironment.getApplication());
        CompetitionTeamScoreRankingVM score = new CompetitionTeamScoreRankingVM(RuntimeEnvironment.getApplication());
        MatchDataVM data = new MatchDataVM(RuntimeEnvironment.getApplication());
        MatchDetailVM detail = new MatchDetailVM(RuntimeEnvironment.getApplication());
        MatchIntegralVM integral = new MatchIntegralVM(RuntimeEnvironment.getApplication());
        // A LinkedHashMap keeps insertion order, so the handlers run in a fixed order; several
        // handlers map to the same view model's result.
        Map<OnError, LiveDataWrap<?>> handlers = new LinkedHashMap<>();
        handlers.put(new CompetitionTeamErrorListener(team), team.result);
        handlers.put(new CompetitionTeamFailureHandler(team), team.result);
        handlers.put(new CompetitionTeamRankingErrorListener(ranking), ranking.result);
        handlers.put(new CompetitionTeamScoreRankingErrorListener(score), score.result);
        handlers.put(new CompetitionTeamScoreRankingFailureHandler(score), score.result);
        handlers.put(new MatchDataErrorListener(data), data.result);
        handlers.put(new MatchDetailErrorListener(detail), detail.result);
        handlers.put(new MatchDetailFailureHandler(detail), detail.result);
        handlers.put(new MatchIntegralErrorListener(integral), integral.result);
        handlers.put(new MatchIntegralFailureHandler(integral), integral.result);

        for (Map.Entry<OnError, LiveDataWrap<?>> entry : handlers.entrySet()) {
            // The handler's class name serves as the message, so each check ties the posted
            // message to the handler that posted it.
            String msg = entry.getKey().getClass().getSimpleName();
            entry.getKey().accept((Object) new RuntimeException(msg));
            idleUntil(() -> entry.getValue().getValue() != null);
            assertFalse(entry.getValue().getValue().isSuccess());
            assertEquals(msg, entry.getValue().getValue().getMessage());
        }
    }
}
