package com.meldedex.battextgen.fragment.piecework;
