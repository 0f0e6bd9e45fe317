package com.sdk.kernel;

import com.gardatia.readrecord.DataStorageStep;
import com.lorlatec.flow.FixedInput;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepContext;
import com.lorlatec.tagpipeline.TagCheckPipeline;
import com.s.ed.Step;
import com.sdk.featureflow.FeatureFlowStep;

/**
 * Before GPO: the card's optional features are read from its selection answer (they tell whether
 * the card keeps a data storage), then the data storage is read and the PDOL updated from it, and
 * the PDOL's required tags take the card's values, its other entries the terminal's data fitted to their lengths.
 */
public final class GpoPreparationStep implements Step {
    @Override
    public void execute(StepContext context) {
        context.launch(new FixedInput(context.getData()),
                new StepChain<>().add(new FeatureFlowStep()).add(new DataStorageStep())
                        .add(new com.sdk.steps.TerminalDataStep()).add(new TagCheckPipeline()));
    }
}
