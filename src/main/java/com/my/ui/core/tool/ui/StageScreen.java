/*
 * Hosts a scene2d Stage whose content is built from XML layouts, and keeps two stacks of them.
 * Every layout loaded by setXmlView goes into layoutAll; the first becomes the visible base on
 * showQueue, and later ones start hidden. showXml stacks layouts and pauses the one beneath, while
 * switchXml swaps the head of switchQueue, which takes precedence while it is non-empty. Screen
 * callbacks drive the first layout, render acts and draws the stage, and dispose also releases the
 * linked screens.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.miniui.XmlMiniUiLayout;
import com.my.ui.core.tool.miniui.XmlRunnable;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

public abstract class StageScreen implements Screen, Telegraph, XmlUiListener {
  protected Stage stage;
  protected SimpleAssetManager assetManager;
  public XmlMiniUiLayout layout;
  public int z = 0;
  public Array<XmlMiniUiLayout> layoutAll = new Array<>();
  public Array<String> nameCache = new Array<>();
  /**
   * Overlay stack whose head is the top layout; the base layout at the bottom is never popped by
   * hideTopXml.
   */
  private LinkedList<XmlMiniUiLayout> showQueue = new LinkedList<>();
  /**
   * Swap stack; while it is non-empty its head is the top layout, and showXml pushes here instead
   * of pausing.
   */
  private LinkedList<XmlMiniUiLayout> switchQueue = new LinkedList<>();
  /**
   * Set once dispose runs, so repeated or mutually recursive disposal through the prev/next links
   * does nothing the second time.
   */
  private boolean cleared = false;
  ShapeRenderer renderer = new ShapeRenderer();
  public StageScreen prev;
  public StageScreen next;
  public StageScreen next2;
  public StageScreen prev2;
  public StageScreen next3;

  /**
   * Every constructor calls onCreate after stage and assetManager are set, but before a subclass's
   * own field initializers run, so onCreate must not rely on those fields.
   */
  public StageScreen(Stage stage, SimpleAssetManager asset) {
    this.stage = stage;
    this.assetManager = asset;
    onCreate();
  }

  public StageScreen(Viewport viewport, SimpleAssetManager asset) {
    this.stage = new Stage(viewport);
    this.assetManager = asset;
    onCreate();
  }

  public StageScreen(SimpleAssetManager asset) {
    stage = new Stage(new StretchViewport(480, 800));
    this.assetManager = asset;
    onCreate();
  }

  public XmlMiniUiLayout setXmlView(XmlMiniUiLayout xml, XmlUiListener listener, String xmlName, float scale, ObjectMap<String, Float> values) {
    layout = xml;
    // SC, CH and CW are registered before init, together with any extra values, so they already
    // exist while the XML is read.
    layout.addVar("SC", scale);
    layout.addVar("CH", getCamera().viewportHeight);
    layout.addVar("CW", getCamera().viewportWidth);
    if (values != null) {
      Iterator<ObjectMap.Entry<String, Float>> items = values.iterator();
      while (items.hasNext()) {
        ObjectMap.Entry<String, Float> item = items.next();
        layout.addVar(item.key, item.value);
      }
    }
    layout.setParent(this);
    layout.init(xmlName, assetManager, listener);
    stage.addActor(layout);
    layout.executeInit();
    layoutAll.add(layout);
    // The field is reset to the first layout, while the method returns the one just added.
    layout = layoutAll.get(0);

    if (!nameCache.contains(xmlName, true)) {
      nameCache.add(xmlName);
    }

    // Only the first layout starts visible; later ones are hidden until shown
    int index = layoutAll.size - 1;
    // E.g. the second call gives index 1 and hides that layout, while the first call gives 0 and
    // puts it on showQueue as the base.
    if (index > 0) {
      getLayout(index).hide();
    } else {
      showQueue.push(layout);
    }

    return layoutAll.peek();
  }

  public XmlMiniUiLayout setXmlView(String xmlName, ObjectMap<String, Float> values) {
    return setXmlView(new XmlMiniUiLayout(1.0f), this, xmlName, 1.0f, values);
  }

  public XmlMiniUiLayout setXmlView(String xmlName, float scale) {
    return setXmlView(new XmlMiniUiLayout(scale), this, xmlName, scale, null);
  }

  public XmlMiniUiLayout setXmlView(String xmlName) {
    return setXmlView(new XmlMiniUiLayout(1.0f), this, xmlName, 1.0f, null);
  }

  public XmlMiniUiLayout setXmlView(String xmlName, String name) {
    return setXmlView(new XmlMiniUiLayout(name), this, xmlName, 1.0f, null);
  }

  public XmlMiniUiLayout setXmlView(String xmlName, XmlUiListener listener) {
    return setXmlView(new XmlMiniUiLayout(1.0f), listener, xmlName, 1.0f, null);
  }

  public XmlMiniUiLayout setXmlView(String xmlName, boolean visible) {
    XmlMiniUiLayout xml = setXmlView(new XmlMiniUiLayout(1.0f), this, xmlName, 1.0f, null);
    // The flag is applied after loading, so a first layout passed false is hidden but still sits
    // on showQueue as the base.
    if(visible) {
      xml.show();
    } else {
      xml.hide();
    }
    return xml;
  }

  public SimpleAssetManager getAssetManager() {
    return assetManager;
  }

  public void setAssetManager(SimpleAssetManager assetManager) {
    this.assetManager = assetManager;
  }

  public XmlMiniUiLayout getXml(String name) {
    // Linear search where the first match wins and null is returned when nothing matches; a null
    // name matches a layout whose name is null.
    for (int i = 0; i < layoutAll.size; ++i) {
      if (StringUtils.equals(name, layoutAll.get(i).getName())) {
        return layoutAll.get(i);
      }
    }
    return null;
  }

  public XmlMiniUiLayout getTopXml() {
    return switchQueue.isEmpty() ? showQueue.peek() : switchQueue.peek();
  }

  public XmlMiniUiLayout showXml(String name) {
    XmlMiniUiLayout current = getXml(name);
    // While the swap stack is in use, the layout goes onto it and nothing is paused.
    if (!switchQueue.isEmpty()) {
      switchQueue.push(current);
      current.executeShow();
    } else {
      XmlMiniUiLayout prev = showQueue.peek();
      // Showing the layout already on top does nothing, so it is not paused and pushed twice.
      if (current.equals(prev)) return current;
      prev.executePause();
      showQueue.push(current);
      current.executeShow();
    }
    return current;
  }

  public void switchXml(String name) {
    // Replaces the head of switchQueue: the old head is hidden and popped, so switchXml alone
    // keeps at most one entry, and naming the current head again is a no-op.
    XmlMiniUiLayout prev = switchQueue.peek();
    XmlMiniUiLayout current = getXml(name);
    if (prev != null) {
      if (!prev.equals(current)) {
        prev.executeHide();
        switchQueue.pop();
      } else {
        return;
      }
    }
    switchQueue.push(current);
    current.executeShow();
  }

  public void hideTopXml() {
    hideTopXml(null);
  }

  public boolean isTopXml() {
    // True when only the base layout is showing, with nothing swapped in and at most one overlay
    // entry.
    return switchQueue.isEmpty() && showQueue.size() <= 1;
  }

  public void hideTopXml(XmlRunnable runnable) {
    // The swap stack is emptied first, and the runnable is passed on only for an overlay; with
    // only the base left, nothing happens.
    XmlMiniUiLayout xml = switchQueue.peek();
    if (xml != null) {
      xml.executeHide();
      switchQueue.pop();
    } else if (showQueue.size() > 1) {
      showQueue.pop().executeHide(runnable);
      // The layout uncovered by the pop is resumed, matching the pause done in showXml.
      if (showQueue.peek() != null) showQueue.peek().executeResume();
    }
  }

  public XmlMiniUiLayout getLayout(int idx) {
    return layoutAll.get(idx);
  }

  public Camera getCamera() {
    return stage == null ? null : stage.getCamera();
  }

  public Stage getStage() {
    return stage;
  }

  public abstract void onCreate();

  public abstract void backEvent();

  @Override
  public void resize(int width, int height) {

  }

  public void update(float delta) {

  }

  @Override
  public boolean handleMessage(Telegram msg) {
    return false;
  }

  @Override
  public void render(float delta) {
    if (stage != null) {
      // act advances actors and their actions before draw renders them.
      stage.act(delta);
      stage.draw();
      if (Settings.DEBUG_LIB && layout != null) {
        layout.debug();
        renderer.setProjectionMatrix(getCamera().combined);
        renderer.begin(ShapeRenderer.ShapeType.Line);
        layout.drawDebug(renderer);
        renderer.end();
        // Debug reload of the screen's layouts
        if (Gdx.input.isKeyPressed(Input.Keys.L)) {
          // The old layouts are disposed (which takes them off the stage) and both stacks emptied;
          // clearing both layoutAll and layout lets onCreate rebuild from index 0, so the first
          // layout is again the visible base.
          for (int i = 0; i < layoutAll.size; ++i) {
            layoutAll.get(i).dispose();
          }
          showQueue.clear();
          switchQueue.clear();
          layoutAll.clear();
          layout = null;
          onCreate();
          Gdx.input.setInputProcessor(stage);
        }
      }
    }
  }

  @Override
  public void onInit(XmlMiniUiLayout layout) {

  }

  @Override
  public void onShow(XmlMiniUiLayout layout) {

  }

  @Override
  public void onHide(XmlMiniUiLayout layout) {

  }

  @Override
  public void onPause(XmlMiniUiLayout layout) {

  }

  @Override
  public void onResume(XmlMiniUiLayout layout) {

  }

  @Override
  public void onAutoClose(InputEvent event) {

  }

  @Override
  public void show() {
    // Screen show and hide reach only the first layout, not overlays or swapped-in ones.
    if (layout != null)
      layout.executeShow();
  }

  @Override
  public void hide() {
    if (layout != null)
      layout.executeHide();
  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void dispose() {
    // Layouts are disposed before the stage, then the lists are emptied. cleared is set before the
    // linked screens are disposed, so a link pointing back here returns at once; e.g. with A.next
    // = B and B.prev = A, each runs its disposal once.
    if (!cleared) {
      for (int i = 0; i < layoutAll.size; ++i) {
        layoutAll.get(i).dispose();
      }
      renderer.dispose();
      if (stage != null) {
        stage.dispose();
        stage = null;
      }
      layoutAll.clear();
      nameCache.clear();
      cleared = true;

      if (prev != null) {
        prev.dispose();
        prev = null;
      }

      if (prev2 != null) {
        prev2.dispose();
        prev2 = null;
      }

      if (next != null) {
        next.dispose();
        next = null;
      }

      if (next2 != null) {
        next2.dispose();
        next2 = null;
      }

      if (next3 != null) {
        next3.dispose();
        next3 = null;
      }
    }
  }
}
