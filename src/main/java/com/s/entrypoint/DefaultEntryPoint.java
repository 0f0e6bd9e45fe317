package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.activation.ActivationStep;
import com.s.kernel.KernelHandler;
import com.s.passthrough.ContinueStep;
import com.lorlatec.flow.Terminable;
import com.lorlatec.flow.StepContext;
import com.s.ed.Step;
import com.s.ed.StripeStep;
import com.s.transaction.TransactionProcessingStep;
import com.s.processing2.ProcessingStep;
import com.sdk.selection.SelectCandidateStep;
import com.lorlatec.chain.HandlerChain;
import com.s.transaction.OutcomeListener;
import com.s.transaction.TransactionContext;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Entry point that builds the step chains of a transaction and hands it to the
 * {@link KernelHandler} registered for the matching entry.
 */
public final class DefaultEntryPoint implements EntryPoint {
    
    final HashMap<Billing, KernelHandler> handlers = new HashMap<>();
    
    @Override
    public void register( Billing billing, KernelHandler handler ) {
        Map<Billing, KernelHandler> map = handlers;
        map.put( billing, handler );
    }
    
    @Override
    public void start( TransactionContext ctx ) {
        ctx.runStep( new StripeStep<TransactionContext>()
                .then( new ContinueStep() )
                .then( new SettingsStep() )
                .then( new TransactionProcessingStep() )
                .then( new ActivationStep() )
                .then( new ProcessingStep() )
                .then( new SelectCandidateStep() )
                .then( new KernelDispatchStep() ),
                new OutcomeHandler( ctx.outcomeListener() ) );
    }
    
    @Override
    public void selectNext( TransactionContext ctx ) {
        ctx.runStep( new StripeStep<TransactionContext>()
                .then( new SettingsStep() )
                .then( new SelectCandidateStep() )
                .then( new KernelDispatchStep() ),
                new OutcomeHandler( ctx.outcomeListener() ) );
    }
    
    @Override
    public void dispatchDirect( TransactionContext ctx ) {
        ctx.runNextStep( new StripeStep<TransactionContext>()
                .then( new ContinueStep() )
                .then( new LengthCheckStep() )
                .then( new KernelDispatchStep() ) );
    }
    
    @Override
    public void configureDecline( TransactionContext ctx ) {
        StripeStep<TransactionContext> chain = new StripeStep<TransactionContext>()
                .then( new SettingsStep() )
                .then( new ActivationStep() )
                .then( new SelectCandidateStep() )
                .then( new KernelDispatchStep() );
        ctx.processingData().restarted = true;
        ctx.runStep( chain, new OutcomeHandler( ctx.outcomeListener() ) );
    }
    
    /**
     * Step that hands the transaction to the handler of the first registered entry
     * the terminal data accepts, or ends it through {@link Terminable} when there is none.
     */
    final class KernelDispatchStep implements Step {
        
        public KernelDispatchStep() {}
        
        @Override
        public void handle( HandlerChain pipeline, Object value ) {
            Step.DefaultImpls.handle( this, pipeline, (StepContext) value );
        }
        
        @Override
        public void execute( StepContext context ) {
            TransactionContext ctx = (TransactionContext) context.getData();
            Map<Billing, KernelHandler> map = handlers;
            HashMap<Billing, KernelHandler> filtered = new LinkedHashMap<>();
            for( Map.Entry<Billing, KernelHandler> entry : map.entrySet() ) {
                if( ctx
                        .processingData()
                        .candidateList
                        .isSelectedFor(entry.getKey().Billing ) ) {
                    filtered.put( entry.getKey(), entry.getValue() );
                }
            }
            Map<Billing, KernelHandler> matched = filtered;
            KernelHandler handler = null;
            if( !matched.keySet().isEmpty() ) {
                Object[] args = new Object[1];
                Billing first = matched.keySet().iterator().next();
                args[0] = first.As_3;
                handler = matched.get( first );
            }
            if( handler == null ) {
                Terminable.DefaultImpls.terminate( (Terminable) context, 0, null, false, 7 );
            } else {
                ctx.processingData().entryPointResult.candidate = ctx.processingData().candidateList.selected;
                ctx.processingData().takeCombination( ctx.processingData().candidateList.selected );
                handler.activate( ctx );
            }
        }
    }
    
    /**
     * Step that stores the current settings snapshot in the processing data, then proceeds.
     */
    final class SettingsStep implements Step {
        
        public SettingsStep() {}
        
        @Override
        public void handle( HandlerChain pipeline, Object value ) {
            Step.DefaultImpls.handle( this, pipeline, (StepContext) value );
        }
        
        @Override
        public void execute( StepContext context ) {
            context.processingData().readerConfiguration = context.getConfig();
            context.proceed();
        }
    }
    
    /**
     * Step that proceeds only when the processing data holds exactly {@link #index} entries.
     */
    public final class LengthCheckStep implements Step {
        
        private final int index = 4;
        
        @Override
        public void handle( HandlerChain pipeline, Object value ) {
            Step.DefaultImpls.handle( this, pipeline, (StepContext) value );
        }
        
        @Override
        public void execute( StepContext context ) {
            ProcessingData pd = context.processingData();
            if( index == pd.Dashboard().length ) {
                context.proceed();
            } else {
                Object[] args = new Object[1];
                args[0] = pd.Dashboard().length;
                Terminable.DefaultImpls.terminate( (Terminable) context, 0, null, false, 7 );
            }
        }
        
        public static int dt0 = 0;
        public static int dt1 = 0;
        
        /** Returns a cached process id that is refreshed once every 6688831 calls. */
        public static int processId() {
            if( ( dt0++ % 6688831 ) == 0 ) {
                dt1 = android.os.Process.myPid();
            }
            return dt1;
        }
    }
    
    /**
     * {@link OutcomeListener} decorator that restarts the transaction on a try-again outcome,
     * runs the next selection on a select-next outcome and passes every other outcome
     * to the context's listener.
     */
    final class OutcomeHandler implements OutcomeListener {
        
        private final OutcomeListener delegate;
        
        public OutcomeHandler( OutcomeListener delegate ) {
            this.delegate = delegate;
        }
        
        @Override
        public void onOutcome( TransactionContext ctx, TransactionOutcome outcome ) {
            try {
                OutcomeType type = outcome.getType();
                int[] switchMap = OutcomeTypeMapping.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int typeIndex;
                try {
                    byte valueKey = (byte) 0;
                    byte indexKey = (byte) valueKey;
                    Object[] methodName = new Object[1];
                    decodeString( valueKey, indexKey, (byte) indexKey, methodName );
                    // the method name is only known after decoding at runtime
                    typeIndex = (Integer) OutcomeType.class.getMethod( (String) methodName[0], null ).invoke( type, null );
                } catch( Throwable e ) {
                    Throwable cause = e.getCause();
                    if( cause != null ) {
                        throw cause;
                    }
                    throw e;
                }
                switch( switchMap[typeIndex] ) {
                    case 1: {
                        Object[] args = { outcome, outcome.getParams().getStart() };
                        ctx.resetPaymentIfNeeded();
                        ProcessingData data = ctx.processingData();
                        data.restarted = true;
                        data.candidateList.restartSelection();
                        data.connected();
                        ctx.processingData().outcomeParameters = outcome.getParams();
                        ctx.runStep( new StripeStep<TransactionContext>()
                                .then( new SettingsStep() )
                                .then( new ActivationStep() )
                                .then( new ProcessingStep() )
                                .then( new SelectCandidateStep() )
                                .then( new KernelDispatchStep() ),
                                new OutcomeHandler( ctx.outcomeListener() ) );
                        return;
                    }
                    case 2: {
                        Object[] args = { outcome, outcome.getParams().getStart() };
                        ctx.processingData().connected();
                        DefaultEntryPoint.this.selectNext( ctx );
                        return;
                    }
                    case 3: {
                        outcome.getParams().getStart();
                        break;
                    }
                    default:
                        break;
                }
                ctx.outcomeListener().onOutcome( ctx, outcome );
            } catch( Throwable thrown ) {
                throw sneakyThrow( thrown );
            }
        }
        
        @Override
        public void onUiRequest( TransactionContext ctx, UiRequest request ) {
            delegate.onUiRequest( ctx, request );
        }
        
        @Override
        public void onExtendedLoggingData( ExtendedLoggingDataRequest request,
                                           Function1<? super ExtendedLoggingDataResponse, Unit> callback ) {
            delegate.onExtendedLoggingData( request, callback );
        }
        
        @Override
        public void onDataStorage( DataStorageRequest request,
                                   Function1<? super DataStorageResponse, Unit> callback ) {
            delegate.onDataStorage( request, callback );
        }
        
        @Override
        public TerminalCAPublicKey findCaPublicKey( TransactionContext ctx, String rid, String index ) {
            return delegate.findCaPublicKey( ctx, rid, index );
        }
        
        /** Rebuilds a string from {@link #encodedBytes}, starting at the given keys. */
        private static void decodeString( short valueKey, byte indexKey, short lengthKey, Object[] result ) {
            int current = valueKey * 4 + 111;
            int cursor = 4 - indexKey * 2;
            byte[] source = encodedBytes;
            int length = lengthKey * 4;
            byte[] decoded = new byte[length + 7];
            int last = length + 6;
            int written;
            if( source == null ) {
                int sum = current + cursor;
                cursor++;
                current = sum - 1;
                written = 0;
            } else {
                written = 0;
            }
            while( true ) {
                decoded[written] = (byte) current;
                int next = written + 1;
                if( written == last ) {
                    result[0] = new String( decoded, 0 );
                    return;
                }
                byte delta = source[cursor];
                cursor++;
                current = current + delta - 1;
                written = next;
            }
        }
        
        /** Rethrows any throwable without declaring it. */
        private <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
            throw (T) thrown;
        }
        
        private static final int seed = 223;
        private static final byte[] encodedBytes = {};
    }
}
