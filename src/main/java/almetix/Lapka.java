/*
 * Drives a faster, weaker enemy with sprites from the lapka resource folder, moving at speed 4
 * with 15 hit points. Each call to nastavAkci chases the player's tile, wanders, or plays out a
 * knockback, and vyhodnoceniUtoku applies damage and ends the attack phase when the last enemy
 * dies. Delayed state changes come from separate timer threads and a Swing timer that write shared
 * fields such as casUplnul, antiGlitch and the cekaciInterval flags. Its wait timers are longer
 * than Hornik's, and the stuck message prints only when gp.debugVypis is on.
 */
package almetix;

import java.awt.Rectangle;
import java.util.Random;
import java.util.TimerTask;

import javax.swing.Timer;

import dralatix.GamePanel;

public class Lapka extends Almetix
{	
	/**
	 * Written true by the casomira Swing timer and cleared by the knockback branch once speed is
	 * restored.
	 */
	private boolean casUplnul = false;
	/**
	 * Guards the knockback branch so only one 250 ms timer starts per knockback.
	 */
	private boolean pracuj = true;
	
	public Lapka(GamePanel gp) 
	{
		super(gp);
		smer = "D";
		rychlost = 4;
		zivoty = 15;
		hitbox = new Rectangle();
		hitbox.x = 11;
		hitbox.y = 16;
		pevnyHitboxX = hitbox.x;
		pevnyHitboxY = hitbox.y;
		hitbox.width = 26;
		hitbox.height = 32;
		cekaciInterval = false;
		getLapkaObr();	
		nastavDialog();
	}
	
	public void getLapkaObr()
	{
		u1 = priprav("lapka/ThiefU1");
		u2 = priprav("lapka/ThiefU2");
		u3 = priprav("lapka/ThiefU3");
		u4 = priprav("lapka/ThiefU4");
		uh1 = priprav("lapka/ThiefUH1");
		uh2 = priprav("lapka/ThiefUH2");
		uh3 = priprav("lapka/ThiefUH3");
		uh4 = priprav("lapka/ThiefUH4");
		d1 = priprav("lapka/ThiefD1");
		d2 = priprav("lapka/ThiefD2");
		d3 = priprav("lapka/ThiefD3");
		d4 = priprav("lapka/ThiefD4");
		dh1 = priprav("lapka/ThiefDH1");
		dh2 = priprav("lapka/ThiefDH2");
		dh3 = priprav("lapka/ThiefDH3");
		dh4 = priprav("lapka/ThiefDH4");
		f1 = priprav("lapka/ThiefF1");
		f2 = priprav("lapka/ThiefF2");
		f3 = priprav("lapka/ThiefF3");
		f4 = priprav("lapka/ThiefF4");
		fh1 = priprav("lapka/ThiefFH1");
		fh2 = priprav("lapka/ThiefFH2");
		fh3 = priprav("lapka/ThiefFH3");
		fh4 = priprav("lapka/ThiefFH4");
		b1 = priprav("lapka/ThiefB1");
		b2 = priprav("lapka/ThiefB2");
		b3 = priprav("lapka/ThiefB3");
		b4 = priprav("lapka/ThiefB4");
		bh1 = priprav("lapka/ThiefBH1");
		bh2 = priprav("lapka/ThiefBH2");
		bh3 = priprav("lapka/ThiefBH3");
		bh4 = priprav("lapka/ThiefBH4");
		i1 = priprav("lapka/ThiefI1");
		i2 = priprav("lapka/ThiefI2");
		i3 = priprav("lapka/ThiefI3");
		i4 = priprav("lapka/ThiefI4");
		e1 = priprav("lapka/ThiefE1");
		e2 = priprav("lapka/ThiefE2");
		e3 = priprav("lapka/ThiefE3");
		e4 = priprav("lapka/ThiefE4");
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
				// Tile of the player's hitbox corner, e.g. svetY 200, hitbox.y 16, velikost 48
				// gives row 216 / 48 = 4.
				int cilCol = ((int)gp.hrac.svetX + gp.hrac.hitbox.x) / gp.velikost;		
				int cilRow = ((int)gp.hrac.svetY + gp.hrac.hitbox.y) / gp.velikost;		
				if(kolizeNa == false)	{				
					tapej(cilCol, cilRow);		
				}		
				else	{				
					// With collision on, pathing runs only if hraniciKolize is set.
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
				// State 2 arrives from the startCasovac3 thread; an unchanged position turns
				// rekolize on for 3 s, movement resets to state 0.
				if(antiGlitch == 2)	{
					if(antiGlSouradky[0] == svetX && antiGlSouradky[1] == svetY)	{
						
						if(gp.debugVypis)	{
							System.out.println("***ANTIGLITCH AKTIVOVAN***");	
						}						
						antiGlitch = 3;
						rekolize = true;
						startCasovac4();
					}
					else	{
						antiGlitch = 0;
					}                  
				}          
				// Set by startCasovac4 after 3 s; returns to normal collision and rearms the
				// check.
				if(antiGlitch == 4)	{
					antiGlitch = 0;
					rekolize = false;
				}		
			}      
			else	{			
					// Direction changes only on every 120th wandering call.
					zamek++;	
					if(zamek == 120)	{
						zamek = 0;                  
						Random random = new Random();
						// Values 1 to 100 split into four bands of 25, e.g. i = 80 falls in 76 to
						// 100 and gives "F".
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
				
						// A non-empty gp.budovy overrides jeBlizko and forces chasing.
						if(gp.budovy.isEmpty() == false)	{
							jduPoNem = true;
						}
					}
			}
		}
		else {
			// Nothing happens for a dead enemy or a smerOdhozeni other than the four directions,
			// and knocback then stays set.
			if((smrt == false) && !("".equals(smerOdhozeni)))	{		
				switch (smerOdhozeni)	{			
					case "F":			
						rychlost = 24;				
						smer = smerOdhozeni;				
						if(pracuj)	{
							casomira();
							pracuj = false;							
						}							
						// Restores speed 4 and clears the flags after the 250 ms timer fires.
						if(casUplnul == true)	{
							rychlost = 4;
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
							rychlost = 4;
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
							rychlost = 4;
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
							rychlost = 4;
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
		// Set before the damage, so every hit, lethal or not, triggers knockback.
		knocback = true;
		// Example: 15 hit points and a combined hit of 10 leave 5; the second such hit leaves -5
		// and kills.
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
	      
			// When the count reaches zero the music stops, player stats change, the attack phase
			// ends and sound 24 plays.
			if(gp.pocetNepratel == 0)	{
				gp.hudba.ukonci();
				zmenHracoviStaty();
			
				gp.indexVeze = -1;
				gp.fazeUtoku = false;
				gp.prehrajZvuky(24);		
						      	
				// A final attack also stops stepping and sets nastavaKonec.
				if(gp.finalniUtok)	{
					gp.zastavKrok();
					nastavaKonec = true;
					gp.indexVeze = -1;
					if(gp.debugVypis)	{
						System.out.println("Vyvolej konec hry");
					}					  	
				}					
				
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
	 * Non-repeating Swing timer whose action runs on the Swing event thread after 250 ms.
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
		// A new java.util.Timer thread per call, cancelled inside run after one execution; sets
		// cekaciInterval after 3 s.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				cekaciInterval = true;
				timer.cancel();
			}				
		}, 3000L);
	}	
	@Override
	public void startCasovac2()
	{
		// Sets cekaciInterval2 after 7 s.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				cekaciInterval2 = true;
				timer.cancel();
			}					
		}, 7000L);		
	}
	
	@Override
	public void startCasovac3()
	{
		// After 10 s, moves antiGlitch from 1 to 2 so nastavAkci compares the stored position.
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
	public void startCasovac5()
	{
		// Restarts gp.hudba 3 s after the last enemy dies, when background music is enabled.
		java.util.Timer timer = new java.util.Timer();
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				gp.hudba.start();
				timer.cancel();
			}					
		}, 3000L);
	}
}
