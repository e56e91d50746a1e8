/*
 * Wraps another HomeView so that each call made on this object is handed to a ThreadSpec instead
 * of reaching the wrapped view directly. Each method packs its arguments into a Runnable that
 * calls the same method on the wrapped view, and ThreadSpec.execute decides where and when that
 * Runnable runs. A presenter can hold this object as a plain HomeView. No method here returns a
 * value or waits for the wrapped view to finish.
 */
package com.syvalio.app.presentation.home;

import me.panavtec.threaddecoratedview.views.ThreadSpec;

public class DecoratedHomeView implements HomeView {

  /**
   * The real view that receives each forwarded call. It is fixed at construction and never
   * replaced.
   */
  private final HomeView undecoratedView;
  /**
   * Decides where each forwarded call runs. Every method here goes through it, with no direct path
   * to the wrapped view.
   */
  private final ThreadSpec threadSpec;

  public DecoratedHomeView(HomeView undecoratedView, ThreadSpec threadSpec) {
    this.undecoratedView = undecoratedView;
    this.threadSpec = threadSpec;
  }

  /**
   * The argument is final so the anonymous Runnable can capture it. The wrapped view gets the
   * value the caller passed, even if execute runs the Runnable after this method has returned.
   */
  @Override public void setViewUser(final String userName) {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.setViewUser(userName);
      }
    });
  }

  @Override public void setViewUserWithCode(final String userName) {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.setViewUserWithCode(userName);
      }
    });
  }

  @Override public void setViewNotLogued() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.setViewNotLogued();
      }
    });
  }

  @Override public void setViewNotLoguedWithCode() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.setViewNotLoguedWithCode();
      }
    });
  }

  @Override public void showErrorUserNotLogued() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.showErrorUserNotLogued();
      }
    });
  }

  @Override public void goToCars() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.goToCars();
      }
    });
  }

  @Override public void goToMap() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.goToMap();
      }
    });
  }

  @Override public void goToPayCards() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.goToPayCards();
      }
    });
  }

  @Override public void goToUpdateApp() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.goToUpdateApp();
      }
    });
  }

  @Override public void displayImage(final String photoUrl) {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.displayImage(photoUrl);
      }
    });
  }

  @Override public void showLoading() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.showLoading();
      }
    });
  }

  @Override public void hideLoading() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.hideLoading();
      }
    });
  }

  @Override public void connectionError() {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.connectionError();
      }
    });
  }

  /**
   * The message is captured and passed through unchanged, with no filtering of null or empty
   * strings.
   */
  @Override public void error(final String message) {
    threadSpec.execute(new Runnable() {
      @Override public void run() {
        undecoratedView.error(message);
      }
    });
  }
}
