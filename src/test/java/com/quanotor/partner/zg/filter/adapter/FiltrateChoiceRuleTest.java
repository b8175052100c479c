/*
 * Runs both filter adapters over the same three options; getters return the options' numbers 10,
 * 20 and 30, not positions. The single adapter holds at most one choice, and toggling the chosen
 * position again clears it. The multi adapter toggles each position, answers null when nothing is
 * chosen, and can also be filled from numbers or from number strings.
 */
package com.quanotor.partner.zg.filter.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData.FiltrateDetails;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The choice rule of the filter grids: single choice toggles, multiple choice toggles
 * each option and a negative position clears all.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltrateChoiceRuleTest {

    private final List<FiltrateDetails> options = Arrays.asList(
            new FiltrateDetails(10, "a"), new FiltrateDetails(20, "b"), new FiltrateDetails(30, "c"));

    @Test
    public void singleAndMultipleChoice() {
        SingleChoiceFiltrateAdapter single = new SingleChoiceFiltrateAdapter(RuntimeEnvironment.getApplication(), options);
        // Nothing is chosen at the start, and that reads as null.
        assertNull(single.getSelectedNum());
        single.toggleSelectedPosition(1);
        assertEquals(Integer.valueOf(20), single.getSelectedNum());
        single.toggleSelectedPosition(2);
        assertEquals(Integer.valueOf(30), single.getSelectedNum());
        // Position 2 is already chosen, so this toggle clears the choice instead of keeping it.
        single.toggleSelectedPosition(2);
        assertNull(single.getSelectedNum());

        MultiChoiceFiltrateAdapter multi = new MultiChoiceFiltrateAdapter(RuntimeEnvironment.getApplication(), options);
        assertNull(multi.getSelectedNums());
        multi.toggleSelectedPosition(0);
        multi.toggleSelectedPosition(2);
        // Toggling 0, 2, then 0 leaves only position 2, so the numbers read [30].
        multi.toggleSelectedPosition(0);
        assertArrayEquals(new Integer[]{30}, multi.getSelectedNums());
        // selectByNums adds to the current choice instead of replacing it: 30 stays and 20 joins,
        // giving two entries.
        multi.selectByNums(new Integer[]{20}, options);
        assertEquals(2, multi.getSelectedNumList().size());
        // A negative position clears every choice, and an empty choice reads as null, not as an
        // empty array.
        multi.toggleSelectedPosition(-1);
        assertNull(multi.getSelectedNums());
        // After the clear, choosing by the string "10" leaves exactly that one string in the list.
        multi.selectByNumStrings(Arrays.asList("10"), options);
        assertEquals(Arrays.asList("10"), multi.getSelectedNumList());
    }
}
