/*
 * Turns AWT key events into state on the game panel gp. Presses set volatile flags for other code
 * to read, switch gp.stavHry between states such as running, pause, menu, build mode and others,
 * move menu cursors, or call panel and player methods. In the running and build states, keyPressed
 * and keyReleased work as a pair: a press of W/S/A/D sets a direction flag and clears pracuj so
 * the step sound starts only once, and the release clears the flag, stops the step sound and sets
 * pracuj again. The key checks run one after another with no else, so a later block sees any
 * change to stavHry made by an earlier block for the same key.
 */
package dralatix;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.logging.Level;
import java.util.logging.Logger;

//==============================================================================
public class Ovladac implements KeyListener {

    //ovladsni klavesi
    public volatile boolean upZmac, downZmac, leftZmac, rightZmac, enterZmac, escZmac,
            spaceZmac, arrowUpZmac, arrowDownZmac, arrowRightZmac,
            arrowLeftZmac, rZmac, backZmac, plusZmac, minusZmac;
    /**
     * Switched on and off together with casVykresleni by the T key while the game is running.
     */
    public boolean debug = false;
    /**
     * pracuj is true until the first movement or space press after a release, so holding a key
     * does not replay the step sound on auto-repeat. fullmod records whether F last switched to
     * full screen.
     */
    boolean casVykresleni = false, pracuj = true, fullmod = false;

    GamePanel gp;

//------------------------------------------------------------------------------
    public Ovladac(GamePanel gp) {
        // Booleans already default to false, so this only repeats the initial value.
        this.minusZmac = false;
        this.gp = gp;
    }

//------------------------------------------------------------------------------    
    @Override
    public void keyTyped(java.awt.event.KeyEvent e) {

    }

//------------------------------------------------------------------------------    
    @Override
    public void keyPressed(java.awt.event.KeyEvent e) {
        // All branches below compare this code with KeyEvent constants, so the key's character and
        // modifiers are ignored.
        int code = e.getKeyCode();

        if (gp.stavHry == gp.behHry) {
            // Without a player there is no knockback flag to read, so the whole method returns,
            // including the Enter, pause and menu handling further down.
            if (gp.hrac == null) {
                return;
            }
            // While the player is being knocked back, movement and space presses are dropped. T is
            // still handled because its check sits outside this block.
            if (!gp.hrac.knockback) {
                if (code == KeyEvent.VK_W) {
                    upZmac = true;
                    if (pracuj == true) {
                        // Only the first direction key pressed after a release starts the sound.
                        // Pressing W and then D while still holding W plays it once, because
                        // pracuj stays false until a release.
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_S) {
                    downZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_A) {
                    leftZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_D) {
                    rightZmac = true;
                    if (pracuj == true) {
                        gp.prehrajKroky();
                        pracuj = false;
                    }
                }
                if (code == KeyEvent.VK_SPACE) {
                    // Space sets its flag and closes the pracuj gate but plays no sound, and the
                    // release handler below never clears spaceZmac.
                    spaceZmac = true;
                    if (pracuj == true) {
                        pracuj = false;
                    }
                }
            }
            if (code == KeyEvent.VK_T) {
                if (casVykresleni == false) {
                    casVykresleni = true;
                    debug = true;
                } else if (casVykresleni) {
                    casVykresleni = false;
                    debug = false;
                }

            }
        }
        // Enter is handled in every state. The flag goes true at once and a separate thread clears
        // it after 1000 ms, so readers see a one-second pulse, not the held state.
        if (code == KeyEvent.VK_ENTER) {
            enterZmac = true;
            Thread enterNaChvili = new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    // If the sleep is interrupted the thread returns early and enterZmac stays
                    // true.
                    System.out.println("Vlákno bylo přerušeno.");
                    return;
                }
                // Every press starts its own thread. A second press half a second after the first
                // is cleared by the first thread, about 500 ms after the second press.
                enterZmac = false;
            });
            enterNaChvili.start();
        }
//------------------------------------------------------------------------------        
        //--PAUZA--
        if (code == KeyEvent.VK_P) {
            // The step sound is stopped on every P press, even when the state is neither running
            // nor paused.
            gp.zastavKrok();
            if (gp.stavHry == gp.behHry) {
                // Direction flags are cleared before leaving the running state, because
                // keyReleased ignores W/S/A/D while paused and keys let go there would otherwise
                // stay set.
                downZmac = false;
                upZmac = false;
                leftZmac = false;
                rightZmac = false;
                gp.stavHry = gp.pauza;
            } else if (gp.stavHry == gp.pauza) {
                gp.stavHry = gp.behHry;
            }

        }
        //--DEBUG--
        if (code == KeyEvent.VK_M && gp.fazeUtoku == false) {
            gp.zastavKrok();
            gp.hrac.ovl.downZmac = false;
            gp.hrac.ovl.upZmac = false;
            gp.hrac.ovl.leftZmac = false;
            gp.hrac.ovl.rightZmac = false;
            if (gp.stavHry == gp.behHry) {
                gp.stavHry = gp.brana;
            } else if (gp.stavHry == gp.brana) {
                gp.stavHry = gp.behHry;
            }
        }
        //--PAUZA V MENU
        //---SETTINGS---
        if (code == KeyEvent.VK_ESCAPE) {
            if (gp.stavHry == gp.behHry) {
                gp.zastavKrok();
                downZmac = false;
                upZmac = false;
                leftZmac = false;
                rightZmac = false;
                gp.stavHry = gp.menu;
            } else if (gp.stavHry == gp.menu) {
                gp.stavHry = gp.behHry;
            }
        }

        if (gp.stavHry == gp.menu) {

            if (code == KeyEvent.VK_UP) {
                gp.prehrajZvuky(20);
                // The menu cursor wraps within 1..3: Up from 1 goes to 3, and Down from 3 goes to
                // 1.
                if (gp.ui.ukazateleMenu <= 1) {
                    gp.ui.ukazateleMenu = 3;
                } else {
                    gp.ui.ukazateleMenu--;
                }
            }

            if (code == KeyEvent.VK_DOWN) {
                gp.prehrajZvuky(20);
                if (gp.ui.ukazateleMenu >= 3) {
                    gp.ui.ukazateleMenu = 1;
                } else {
                    gp.ui.ukazateleMenu++;
                }
            }
            if (code == KeyEvent.VK_ENTER) {
                gp.prehrajZvuky(19);

                // menuPruchod selects the menu page. On page 0, items 1 and 3 lead to page 1 and
                // item 2 leads to page 3. On page 1, item 1 restarts the intro and item 3 quits.
                // On page 3, any Enter returns to page 0.
                if (gp.ui.menuPruchod == 0) {
                    gp.zastavKrok();
                    if (gp.ui.ukazateleMenu == 1) {
                        gp.ui.menuPruchod = 1;
                    }
                    if (gp.ui.ukazateleMenu == 2) {
                        if (gp.debugVypis) {
                            System.out.println("nastaveni");
                        }
                        gp.ui.menuPruchod = 3;
                    }
                    if (gp.ui.ukazateleMenu == 3) {
                        if (gp.debugVypis) {
                            System.out.println("exit");
                        }
                        gp.ui.menuPruchod = 1;
                    }
                } else if (gp.ui.menuPruchod == 1) {
                    if (gp.ui.ukazateleMenu == 1) {
                        // Stops the music, resets entry 2 of gp.otevreni to pruchod 1 and ukazatel
                        // 0, switches to the intro state and resets the menu page. The uvodni
                        // block further down then runs for this same Enter press.
                        gp.hudba.ukonci();
                        gp.otevreni[2].pruchod = 1;
                        gp.stavHry = gp.uvodni;
                        gp.otevreni[2].ukazatel = 0;
                        gp.ui.menuPruchod = 0;
                    }
                    if (gp.ui.ukazateleMenu == 3) {
                        if (gp.debugVypis) {
                            System.out.println("exit");
                        }
                        gp.ui.menuPruchod = 0;
                        // Ends the JVM right away. The page reset on the line before has no
                        // lasting effect.
                        System.exit(0);
                    }
                } else if (gp.ui.menuPruchod == 3) {
                    gp.ui.menuPruchod = 0;
                }

            }
            if (code == KeyEvent.VK_BACK_SPACE) {
                gp.prehrajZvuky(20);
                // Backspace goes back only from page 1, and it puts the cursor on item 1.
                if (gp.ui.menuPruchod == 1) {
                    gp.ui.ukazateleMenu = 1;
                    gp.ui.menuPruchod = 0;
                }

            }
        }

        if (code == KeyEvent.VK_N) {
            if (gp.stavHry == gp.brana) {
                gp.stavHry = gp.behHry;
            }
        }
        if (code == KeyEvent.VK_O) {
            if (gp.stavHry == gp.behHry) {
                gp.hrac.nastavSpawn();
            }
        }
        // A and Y leave brana for epocha. A only reaches this point as a movement key when the
        // state is running, so in brana it is free for this use.
        if (code == KeyEvent.VK_A || code == KeyEvent.VK_Y) {
            if (gp.stavHry == gp.brana) {
                gp.stavHry = gp.epocha;
            }
        }
        if (code == KeyEvent.VK_B) {
            gp.zastavKrok();
            if (gp.stavHry == gp.behHry) {
                if (gp.fazeUtoku == false) {
                    gp.stavHry = gp.renvatia;

                    // Moving from running to renvatia saves the player's world position in
                    // preX/preY before vycentruj moves the view. Leaving renvatia writes those
                    // saved values back.
                    gp.bModExit = true;

                    gp.hrac.preX = gp.hrac.svetX;
                    gp.hrac.preY = gp.hrac.svetY;
                    gp.hrac.vycentruj();
                } else {
                    // While an attack phase is active, build mode is refused and message type 5 is
                    // shown.
                    gp.ui.typZpravy = 5;
                    gp.ui.ukaZpravu("");
                }
            } else if (gp.stavHry == gp.renvatia) {
                gp.stavHry = gp.behHry;
                gp.hrac.svetX = gp.hrac.preX;
                gp.hrac.svetY = gp.hrac.preY;
                // Runs only when leaving build mode, after the position has been restored.
                gp.uiBud.antiZnackovacBudov();
            }
        }
        if (gp.stavHry == gp.dialog) {
            // Enter closes a dialog. enterZmac has already been set to true at the top of this
            // method for the same press.
            if (code == KeyEvent.VK_ENTER) {
                gp.stavHry = gp.behHry;
                gp.jeToDialog = false;
            }
            if (code == KeyEvent.VK_ESCAPE) {
                // ESC inside a dialog only raises escZmac and leaves the state unchanged. Nothing
                // in this class clears escZmac again.
                escZmac = true;
                if (gp.debugVypis) {
                    System.out.println("ESC zmacknuto");
                }
            }
        }
        if (code == KeyEvent.VK_F) {
            // F toggles between full screen and windowed mode in every state, using fullmod to
            // tell which call to make.
            if (fullmod == false) {
                gp.setFullScreen();
                fullmod = true;
            } else {
                gp.unsetFullScreen();
                fullmod = false;
            }
        }

        if (gp.stavHry == gp.uvodni) {
            gp.zastavKrok();
            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                // The intro cursor wraps within 1..5: from 5, Down gives 6 and then 1, and from 1,
                // Up gives 0 and then 5.
                gp.ui.ukazatele++;
                if (gp.ui.ukazatele == 6) {
                    gp.ui.ukazatele = 1;
                }
            }
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                gp.ui.ukazatele--;
                if (gp.ui.ukazatele == 0) {
                    gp.ui.ukazatele = 5;
                }
            }

            // The numpad plus and minus keys set flags that are never cleared in this class, so
            // whatever reads them must reset them.
            if (code == KeyEvent.VK_ADD) {
                plusZmac = true;
            }
            if (code == KeyEvent.VK_SUBTRACT) {
                minusZmac = true;
            }

            if (code == KeyEvent.VK_BACK_SPACE) {
                // Gives the same one-second pulse as Enter above, applied to backZmac.
                backZmac = true;
                Thread backNaChvili = new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }
                    backZmac = false;
                });
                backNaChvili.start();
            }

        }
        // On the death screen, Up and Down only set their flags. keyReleased does not handle this
        // state, so the flags stay set until other code resets them.
        if (gp.stavHry == gp.smrt) {
            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                downZmac = true;
            }
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                upZmac = true;
            }
        }
        // In the intro state these flags are set as well as the cursor being moved above, and
        // again keyReleased does not clear them here.
        if (gp.stavHry == gp.uvodni) {
            if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_S) {
                downZmac = true;
            }
            if (code == KeyEvent.VK_UP || code == KeyEvent.VK_W) {
                upZmac = true;
            }

            if (code == KeyEvent.VK_BACK_SPACE) {
                backZmac = true;
                Thread backNaChvili = new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        System.out.println("Vlákno bylo přerušeno.");
                        return;
                    }
                    backZmac = false;
                });
                backNaChvili.start();
            }
        }
        if (gp.stavHry == gp.renvatia) {
            // In build mode the arrow keys and R set their own flags, which keyReleased never
            // clears.
            if (code == KeyEvent.VK_DOWN) {
                arrowDownZmac = true;
            }
            if (code == KeyEvent.VK_UP) {
                arrowUpZmac = true;
            }
            if (code == KeyEvent.VK_RIGHT) {
                arrowRightZmac = true;
            }
            if (code == KeyEvent.VK_LEFT) {
                arrowLeftZmac = true;
            }
            if (code == KeyEvent.VK_R) {
                rZmac = true;
            }
            if (code == KeyEvent.VK_ENTER) {
                // Enter in build mode asks the player to build. The global Enter pulse has already
                // started for this press too.
                gp.hrac.buduj();
            }

            if (code == KeyEvent.VK_W) {
                // Movement keys in build mode set the same direction flags and close the pracuj
                // gate as in the running state, but they play no step sound.
                upZmac = true;

                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_S) {
                downZmac = true;

                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = true;

                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = true;

                if (pracuj == true) {
                    pracuj = false;
                }
            }
            if (code == KeyEvent.VK_SPACE) {
                spaceZmac = true;

                if (pracuj == true) {
                    pracuj = false;
                }
            }
        }
    }

//------------------------------------------------------------------------------    
    @Override
    public void keyReleased(java.awt.event.KeyEvent e) {
        // Releases are handled only in the running and build states. In every other state the
        // direction flags and pracuj are left as they were.
        int code = e.getKeyCode();

        if (gp.stavHry == gp.behHry) {

            if (code == KeyEvent.VK_W) {
                upZmac = false;
                // Stops the step sound and opens the pracuj gate again, so the next press plays
                // it. Releasing one of two held keys stops the sound even though the other is
                // still down.
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_S) {
                downZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            // Releasing space resets the sound gate but leaves spaceZmac set.
            if (code == KeyEvent.VK_SPACE) {
                gp.zastavKrok();
                pracuj = true;
            }
        }

        // Mirrors the running-state release logic for W/S/A/D in build mode. Space has no release
        // handling here.
        if (gp.stavHry == gp.renvatia) {
            if (code == KeyEvent.VK_W) {
                upZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_S) {
                downZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_A) {
                leftZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
            if (code == KeyEvent.VK_D) {
                rightZmac = false;
                gp.zastavKrok();
                pracuj = true;
            }
        }
    }

//------------------------------------------------------------------------------
    public void odseknuti(java.awt.event.KeyEvent e) {
        // Uses java.awt.Robot to inject OS-level release events for A, D, W and S, so held
        // movement keys are treated as let go. The KeyEvent parameter is not used.
        Robot robot;
        try {
            robot = new Robot();
            robot.keyRelease(KeyEvent.VK_A);
            robot.keyRelease(KeyEvent.VK_D);
            robot.keyRelease(KeyEvent.VK_W);
            robot.keyRelease(KeyEvent.VK_S);
        } catch (AWTException ex) {
            // If the platform does not allow a Robot to be created, the error is logged at SEVERE
            // level and no release events are sent.
            Logger.getLogger(Ovladac.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
//------------------------------------------------------------------------------

}
//==============================================================================
