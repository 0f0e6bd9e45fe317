/*
 * Base for card-reader steps that each react to one card response message. handle stores the
 * message, channel and callback, then routes the message's outcome. A failed card response goes to
 * onStatus with its status word. A successful one is parsed and checked by a TagProcessor built
 * over the session's card and working stores, and its tags reach onSuccess, or onFailure if
 * processing throws. Error outcomes go to onError. Subclasses finish through complete or
 * sendOutcome, which use the callback stored by handle, so they only work after handle has run.
 */
package com.zalratec.session;

import com.s.apdu.ApduResponse;
import com.s.bus.StateMachineHost;
import com.s.callback.Callback;
import com.s.fa.ErrorHandlerHolder;
import com.s.fa.ResultHolder;
import com.s.gt.ResponseParser;
import com.s.handlers.EventHandler;
import com.s.hk.ErrorHandler;
import com.s.tasks.NameCache;
import com.s.message.Message;
import com.s.message.Outcome;
import com.s.session.SessionContext;
import com.zaldanix.data.DataStores;
import com.s.gs.ReaderSession;
import com.zaldanix.data.TagStore;
import com.s.util.TlvUtils;
import com.s.emv.ProfileRegistry;
import com.s.emv.TerminalBase;

import java.util.List;

public abstract class AbstractCardReader implements EventHandler {
  public StateMachineHost currentChannel;
  public Message currentMessage;
  public ApduResponse cardData;
  public TagStore dataManager;
  public ReaderSession config;
  private final TagProcessor connector;
  public TagStore tagCache;
  public TagStore sdkSettings;
  public Callback callback;
  public SessionContext context;
  public NameCache tracer = NameCache.of("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

  public AbstractCardReader(SessionContext context, ResponseParser tagReader) {
    this.context = context;
    this.config = ((DataStores) context.getDataStores()).session;
    this.dataManager = ((DataStores) this.context.getDataStores()).cardStore();
    this.sdkSettings = ((DataStores) this.context.getDataStores()).terminalStore();
    this.tagCache = ((DataStores) this.context.getDataStores()).workingStore();
    // The processor shares the card store and working store with this reader, so tags it writes
    // are visible through dataManager and tagCache.
    this.connector = new TagProcessor(this.dataManager, this.tagCache, tagReader);
  }

  @Override
  public final void handle(Message message, StateMachineHost channel, Callback callback) {
    this.callback = callback;
    this.currentMessage = message;
    this.currentChannel = channel;
    Outcome event = message.getTerminal();
    if (event instanceof ResultHolder) {
      this.cardData = ((ResultHolder) event).buildInfo;
      if (!this.cardData.success) {
        ApduResponse result = this.cardData;
        // The status bytes become a short through TlvUtils.toInt; a failed response without status
        // bytes reports 0.
        this.onStatus(result.statusBytes != null ? (short) TlvUtils.toInt(result.statusBytes) : (short) 0);
        return;
      }

      List<TerminalBase> tags;
      try {
        tags = this.connector.processTags(this.cardData);
      } catch (Exception e) {
        this.onFailure();
        return;
      }

      this.onSuccess(tags);
    } else if (event instanceof ErrorHandlerHolder) {
      this.onError(((ErrorHandlerHolder) event).errorHandler);
    } else {
      // Any outcome that is neither a result nor an error holder is reported as a transmission
      // error.
      this.onError(ErrorHandler.TRANSMISSION_ERROR);
    }

  }

  /**
   * Sends the subclass-built result to the session context before finishing the callback; the
   * callback must already be set by handle.
   */
  protected final void complete(ProfileRegistry registry, boolean flag) {
    this.context.send(this.buildResult(registry, flag));
    this.callback.finish();
  }

  public abstract void onError(ErrorHandler error);

  public abstract void onStatus(short status);

  public abstract Message buildResult(ProfileRegistry registry, boolean flag);

  public abstract void onFailure();

  public abstract void onSuccess(List<TerminalBase> tags);

  /** Sends the outcome as complete does: the name the card readers of com.s.completion call it by. */
  protected final void sendOutcome(ProfileRegistry registry, boolean flag) {
    complete(registry, flag);
  }
}
