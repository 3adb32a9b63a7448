/*
 * Drives one enemy that loads its sprites from the hornik resource folder, moves at speed 2 and
 * starts with 25 hit points. Each call to nastavAkci does one of three things, chosen by knocback
 * and jduPoNem: it chases the player's tile through tapej, wanders in a random direction, or plays
 * out a knockback. vyhodnoceniUtoku applies the player's damage, starts the knockback and, when
 * the last enemy dies, ends the attack phase on GamePanel. Timer threads and a Swing timer reach
 * nastavAkci only through shared fields such as casUplnul, antiGlitch and the cekaciInterval
 * flags, which they set after a delay.
 */
package almetix;

import java.awt.Rectangle;
import java.util.Random;
import java.util.TimerTask;

import javax.swing.Timer;

import dralatix.GamePanel;

public class Hornik extends Almetix
{
	/**
	 * Set to true by the 250 ms Swing timer from casomira, then read and cleared by the knockback
	 * branch of nastavAkci.
	 */
	private boolean casUplnul = false;
	/**
	 * True while no knockback timer is pending, so each knockback starts exactly one casomira
	 * timer even though nastavAkci runs many times during it.
	 */
	private boolean pracuj = true;
	
	public Hornik(GamePanel gp) 
	{
		super(gp);
		smer = "D";
		rychlost = 2;
		zivoty = 25;
		hitbox = new Rectangle();
		hitbox.x = 11;
		hitbox.y = 16;
		pevnyHitboxX = hitbox.x;
		pevnyHitboxY = hitbox.y;
		hitbox.width = 26;
		hitbox.height = 32;
		cekaciInterval = false;
		getHornikObr();	
		nastavDialog();
	}
	
	public void getHornikObr()
	{
		u1 = priprav("hornik/MinerU1");
		u2 = priprav("hornik/MinerU2");
		u3 = priprav("hornik/MinerU3");
		u4 = priprav("hornik/MinerU4");
		uh1 = priprav("hornik/MinerUH1");
		uh2 = priprav("hornik/MinerUH2");
		uh3 = priprav("hornik/MinerUH3");
		uh4 = priprav("hornik/MinerUH4");
		d1 = priprav("hornik/MinerD1");
		d2 = priprav("hornik/MinerD2");
		d3 = priprav("hornik/MinerD3");
		d4 = priprav("hornik/MinerD4");
		dh1 = priprav("hornik/MinerDH1");
		dh2 = priprav("hornik/MinerDH2");
		dh3 = priprav("hornik/MinerDH3");
		dh4 = priprav("hornik/MinerDH4");
		f1 = priprav("hornik/MinerF1");
		f2 = priprav("hornik/MinerF2");
		f3 = priprav("hornik/MinerF3");
		f4 = priprav("hornik/MinerF4");
		fh1 = priprav("hornik/MinerFH1");
		fh2 = priprav("hornik/MinerFH2");
		fh3 = priprav("hornik/MinerFH3");
		fh4 = priprav("hornik/MinerFH4");
		b1 = priprav("hornik/MinerB1");
		b2 = priprav("hornik/MinerB2");
		b3 = priprav("hornik/MinerB3");
		b4 = priprav("hornik/MinerB4");
		bh1 = priprav("hornik/MinerBH1");
		bh2 = priprav("hornik/MinerBH2");
		bh3 = priprav("hornik/MinerBH3");
		bh4 = priprav("hornik/MinerBH4");
		i1 = priprav("hornik/MinerI1");
		i2 = priprav("hornik/MinerI2");
		i3 = priprav("hornik/MinerI3");
		i4 = priprav("hornik/MinerI4");
		e1 = priprav("hornik/MinerE1");
		e2 = priprav("hornik/MinerE2");
		e3 = priprav("hornik/MinerE3");
		e4 = priprav("hornik/MinerE4");
	}
	
	public void nastavDialog()
	{
		dialogy[0] = "Cus, bus, jak se dari...";
		dialogy[1] = "Uz me to tu sere.";
		dialogy[2] = "Se tedy tocim do kolecka jako trotl.";
		dialogy[3] = "Uzicej dne, kamarade.";
	}
	
	
	
	@Override
	public void nastavAkci()
	{
		if(knocback == false)	{						
			if(jduPoNem)	{
				// Target tile is the player's hitbox corner divided by tile size, e.g. svetX 100,
				// hitbox.x 8, velikost 48 gives column 108 / 48 = 2.
				int cilCol = ((int)gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;
				int cilRow = ((int)gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;
								
				// Pathing runs when collision is off, or when it is on but hraniciKolize is set;
				// otherwise the enemy keeps its previous direction.
				if(kolizeNa == false)	{
					tapej(cilCol, cilRow);
				}
				else	{
					if(hraniciKolize)	{
						tapej(cilCol, cilRow);	
					}
				}		
				// detekce uvíznutí: pozice se porovná po 10 s
				if(antiGlitch == 0)	{
					antiGlSouradky[0] = svetX;
					antiGlSouradky[1] = svetY;
					startCasovac3();
					antiGlitch = 1;
				}
				// State 2 is written by the startCasovac3 thread; unchanged coordinates start a 3
				// s phase with rekolize on, and any movement restarts the check from state 0.
				if(antiGlitch == 2)	{
					if(antiGlSouradky[0] == svetX && antiGlSouradky[1] == svetY)	{
						System.out.println("***ANTIGLITCH AKTIVOVAN");
						antiGlitch = 3;
						rekolize = true;
						startCasovac4();
					}
					else	{
						antiGlitch = 0;
					}
				}		
				// State 4 comes from the startCasovac4 thread and ends the rekolize phase.
				if(antiGlitch == 4)	{
					antiGlitch = 0;
					rekolize = false;
				}				
			}		
			else	{			
				// zamek counts calls while wandering, so direction changes only on every 120th
				// call.
				zamek++;
				if(zamek == 120)
				{
					zamek = 0;	
					Random random = new Random();
					// i is 1 to 100, so each direction has 25 values, e.g. i = 60 falls in 51 to
					// 75 and gives "B".
					int i = random.nextInt(100) + 1;
					
					if(i <= 25) {
						smer = "U";
					}	
					if(i > 25 && i <= 50)	{
						smer = "D";
					}
					if(i > 50 && i <=75)	{
						smer = "B";
					}	
					if(i > 75 && i <=100)	{
						smer = "F";
					}
					
					jduPoNem = jeBlizko(20, this);
					
					// Any building in gp.budovy forces chasing regardless of the jeBlizko result.
					if(gp.budovy.isEmpty() == false)	{
						jduPoNem = true;
					}	
				}	
			}
		}		
		else	{			
			// A dead enemy, or an empty or unknown smerOdhozeni, leaves knocback set and nothing
			// moves.
			if((smrt == false) && !("".equals(smerOdhozeni)))	{		
				switch (smerOdhozeni)	{				
					case "F":		
						rychlost = 24;			
						smer = smerOdhozeni;				
						if(pracuj)	{
							casomira();
							pracuj = false;							
						}							
						// After 250 ms the normal speed 2 is restored and the flags reset, so the
						// next hit can start a new timer.
						if(casUplnul == true)	{
							rychlost = 2;
							knocback = false;
							casUplnul = false;
							pracuj = true;
						}					
						break;	
					case "B":				
						rychlost = 24;				
						smer = smerOdhozeni;				
						if(pracuj)	{
							casomira();
							pracuj = false;							
						}							
						if(casUplnul == true)	{
							rychlost = 2;
							knocback = false;
							casUplnul = false;
							pracuj = true;
						}
						break;					
					case "U":			
						rychlost = 24;				
						smer = smerOdhozeni;				
						if(pracuj)	{
							casomira();
							pracuj = false;							
						}							
						if(casUplnul == true)	{
							rychlost = 2;
							knocback = false;
							casUplnul = false;
							pracuj = true;
						}
						break;			
					case "D":		
						rychlost = 24;			
						smer = smerOdhozeni;				
						if(pracuj)	{
							casomira();
							pracuj = false;							
						}							
						if(casUplnul == true)	{
							rychlost = 2;
							knocback = false;
							casUplnul = false;
							pracuj = true;
						}				
						break;				
				}		
			}	
		}		
	}	
	
	@Override
	public void vyhodnoceniUtoku()
	{
		// Knockback is flagged before damage is applied, so even the lethal hit sets it.
		knocback = true;
		// Example: 25 hit points, poskozeni 10 and testPotencial 0 leave 15; the third such hit
		// gives -5 and kills.
		zivoty = zivoty - gp.hrac.poskozeni - gp.hrac.testPotencial;
		vyvolejZvukBolesti();			
		if(zivoty <= 0)	{				
			if (gp.debugVypis)	{
				System.out.println("Konec nepritele");
			}						
			smrt = true;
			jduPoNem = false;
			rychlost = 0;
			gp.pocetNepratel--;
			
			// Only the death that brings the count to zero ends the attack phase, resets indexVeze
			// to -1 and plays sound 24.
			if(gp.pocetNepratel == 0)	{
				gp.hudba.ukonci();
				zmenHracoviStaty();
				
				gp.indexVeze = -1;
				gp.fazeUtoku = false;
				gp.prehrajZvuky(24);
											
				if(gp.finalniUtok)	{
					gp.zastavKrok();
					nastavaKonec = true;
					if(gp.debugVypis)	{
						System.out.println("Vyvolej konec");	
					}						
				}					
				
				// Background music restarts 3 s later through startCasovac5.
				if(gp.hudbaVPozadi)	{
					startCasovac5();					
				}			
			}		
		}
	}
	
	@Override
	public void kecej()
	{
		super.kecej();
	}
		
	/**
	 * One-shot Swing timer; its action runs on the Swing event thread after 250 ms.
	 */
	private void casomira()
	{
		Timer t = new Timer(250, e -> {
			casUplnul = true;
		});

		t.setRepeats(false);
		t.start();
	}
	@Override
	public void startCasovac() 
	{
		// Each call creates its own timer thread; cancel inside run stops that thread after the
		// single run.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				cekaciInterval = true;
				timer.cancel();
			}
					
		}, 1000L);
	}
	
	@Override
	public void startCasovac2()
	{
		// Sets cekaciInterval2 after 2 s.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				cekaciInterval2 = true;
				timer.cancel();
			}
					
		}, 2000L);		
	}
	
	@Override
	public void startCasovac3()
	{
		// Moves the stuck check from state 1 to state 2 after 10 s.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				antiGlitch = 2;
				timer.cancel();
			}
					
		}, 10000L);		
	}
	
	@Override
	public void startCasovac4()
	{
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				antiGlitch = 4;
				timer.cancel();
			}
					
		}, 3000L);		
	}
	@Override
	public void startCasovac5()	{
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask()	{
			@Override
			public void run()	{
				gp.hudba.start();
				timer.cancel();
			}
		}, 3000L);
	}
}
